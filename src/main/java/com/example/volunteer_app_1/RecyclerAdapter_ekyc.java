/*
 * Lists members with name, gender, relationship name and ekycStatus text, and lets the user pick
 * one through the row radio buttons. A click stores the row's position in lastSelectedPosition and
 * redraws every row. Binding then checks just the row at that position, records its mappingId as
 * the sole entry of Mid and its member in memberpojo, and gives it the selected background.
 * Callers read the pick through getMid and getMemberCaptureMappingId, which reflect the last bind
 * of the checked row.
 */
package com.example.volunteer_app_1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.POJO1.ApplicationMemberDetails;
import com.example.volunteer_app_1.POJO1.Relationship;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter_ekyc extends RecyclerView.Adapter<RecyclerAdapter_ekyc.MyviewHolder> {

    Context context;
    List<ApplicationMemberDetails> attendanceList;

    public RecyclerAdapter_ekyc(Context context, List<ApplicationMemberDetails> attendanceList) {
        this.context = context;
        this.attendanceList = attendanceList;
    }

    /**
     * lastSelectedPosition is left as it was, so the pick moves to whatever member sits at that
     * index in the new list.
     */
    public void setAttendanceList(List<ApplicationMemberDetails> attendanceList) {
        this.attendanceList = attendanceList;
        // The chosen member is taken again from the new list when its checked row is bound.
        Mid.clear();
        memberpojo = null;
        notifyDataSetChanged();
    }

    /**
     * NO_POSITION matches no row, so nothing is checked until the first radio click.
     */
    private int lastSelectedPosition = RecyclerView.NO_POSITION;
    ApplicationMemberDetails memberpojo = null;
    Relationship relationshipdata;

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.example_item_e_kyc, parent, false);
        return new MyviewHolder(view);
    }

    /**
     * One list for the adapter's life, empty until a checked row is bound. It holds at most one
     * entry, the checked row's mappingId.
     */
    List<String> Mid = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        holder.totalmarkstxt.setText(attendanceList.get(position).getMemberName());
        holder.totalresulttxt.setText(attendanceList.get(position).getGender().getGender());
        holder.age_spiner.setText(attendanceList.get(position).getRelationship().getName());
        holder.ekyc_status.setText(" " + attendanceList.get(position).getEkycStatus().getEkycStatus());
        // Set on every bind because recycled views keep the checked state of the row they showed
        // before.
        holder.radio_btn.setChecked(lastSelectedPosition == position);

        if (holder.radio_btn.isChecked()) {
            Mid.clear();
            // mappingId is stored as text; for a checked member with mappingId 42, Mid becomes
            // ["42"].
            Mid.add(String.valueOf(attendanceList.get(position).getMappingId()));
            System.out.println("mid value------- " + Mid);
            memberpojo = attendanceList.get(position);
            holder.lins1.setBackground(ContextCompat.getDrawable(context, R.drawable.cus_backgroungtxt_selected));
        } else {
            holder.lins1.setBackground(ContextCompat.getDrawable(context, R.drawable.cus_backgroungtxt));
        }
    }

    /**
     * Returns the adapter's own list, so the caller sees later binds change it, and any change the
     * caller makes lands in the adapter.
     */
    public List<String> getMid() {
        return Mid;
    }

    @Override
    public int getItemCount() {
        if (attendanceList == null) {
            return 0;
        }
        return attendanceList.size();
    }

    /**
     * Null until the checked row has been bound, and again after setAttendanceList until that
     * happens.
     */
    public ApplicationMemberDetails getMemberCaptureMappingId() {
        return memberpojo;
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        LinearLayout lins1;
        TextView totalmarkstxt, totalresulttxt,age_spiner, ekyc_status;
        RadioButton radio_btn;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cdview);
            lins1 = itemView.findViewById(R.id.lins1);
            totalmarkstxt = itemView.findViewById(R.id.totalmarkstxt);
            totalresulttxt = itemView.findViewById(R.id.totalresulttxt);
            age_spiner = itemView.findViewById(R.id.age_spiner);
            ekyc_status = itemView.findViewById(R.id.ekyc_status);
            radio_btn = itemView.findViewById(R.id.radio_btn);

            radio_btn.setOnClickListener(view -> {
                // May be NO_POSITION if the row has no current item, in which case no row is
                // checked after the redraw. Redrawing all rows is what unchecks the row picked
                // before.
                lastSelectedPosition = getAdapterPosition();
                notifyDataSetChanged();
            });
        }
    }
}
