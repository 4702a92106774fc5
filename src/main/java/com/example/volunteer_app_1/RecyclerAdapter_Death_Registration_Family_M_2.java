/*
 * Shows household members with a radio button each and allows at most one to be chosen. The chosen
 * row's position lives in lastSelectedPosition and its member in selectedUser, both written by the
 * click listener in the view holder. Each click asks for a full rebind, during which
 * onBindViewHolder checks and highlights only the row whose position matches, and resets every
 * other row to the plain background.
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

import java.util.List;

public class RecyclerAdapter_Death_Registration_Family_M_2 extends RecyclerView.Adapter<RecyclerAdapter_Death_Registration_Family_M_2.MyviewHolder> {
    List<ApplicationMemberDetails> attendanceList;
    Context context;

    /**
     * NO_POSITION is -1, which no row index equals, so no button starts checked; selectedUser
     * stays null until the first tap.
     */
    int lastSelectedPosition = RecyclerView.NO_POSITION;
    /**
     * Read directly by callers, since the adapter has no getter for the chosen member.
     */
    public ApplicationMemberDetails selectedUser;

    public RecyclerAdapter_Death_Registration_Family_M_2(Context context,  List<ApplicationMemberDetails> attendanceList) {
        this.context=context;
        this.attendanceList=attendanceList;
    }



    @NonNull
    @Override
    public RecyclerAdapter_Death_Registration_Family_M_2 .MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.example_item_death_registration_family_m_2, parent, false);

        return new RecyclerAdapter_Death_Registration_Family_M_2.MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerAdapter_Death_Registration_Family_M_2.MyviewHolder holder, int position) {
        holder.totalmarkstxt.setText(attendanceList.get(position).getMemberName());
        holder.totalresulttxt.setText(attendanceList.get(position).getGender().getGender());
        // Example: choosing row 2 after row 0 stores 2, and the rebind then checks and highlights
        // row 2 while row 0 is unchecked and gets the plain background.
        holder.radio_btn.setChecked(lastSelectedPosition == position);

        if (holder.radio_btn.isChecked()){
            holder.lins1.setBackground(ContextCompat.getDrawable(context,R.drawable.cus_backgroungtxt_selected));
        }else {
            holder.lins1.setBackground(ContextCompat.getDrawable(context,R.drawable.cus_backgroungtxt));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no holder and no click listener exist until data is
        // supplied.
        if (attendanceList == null) {
            return 0;
        } else {
            return attendanceList.size();
        }
    }

    /**
     * Being an inner class, the holder writes the adapter's selection fields straight from its
     * listener, without any callback.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView totalmarkstxt,totalresulttxt;
        TextView age_spiner;
        RadioButton radio_btn;

        CardView cardView;
        LinearLayout lins1;


        public MyviewHolder(@NonNull View itemView) {
            super(itemView);

            cardView=itemView.findViewById(R.id.cdview);
            totalmarkstxt=itemView.findViewById(R.id.totalmarkstxt);
            totalresulttxt=itemView.findViewById(R.id.totalresulttxt);
            age_spiner=itemView.findViewById(R.id.age_spiner);
            radio_btn=itemView.findViewById(R.id.radio_btn);

            lins1=itemView.findViewById(R.id.lins1);
            // The click stores the row and its member, then rebinds all rows so the previously
            // checked row is cleared. The list never changes, so the row as last laid out is the
            // one tapped, even while the rebind is pending.
            radio_btn.setOnClickListener(view -> {
                lastSelectedPosition = getLayoutPosition();
                selectedUser = attendanceList.get(lastSelectedPosition);
                notifyDataSetChanged();
            });
        }
    }
}
