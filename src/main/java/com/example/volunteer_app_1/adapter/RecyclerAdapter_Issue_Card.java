package com.example.volunteer_app_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.LocalDB;
import com.example.volunteer_app_1.POJO1.ApplicationMemberDetails;
import com.example.volunteer_app_1.POJO1.Gender;
import com.example.volunteer_app_1.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows members with one radio button each, and only one row can be selected at a time.
 * lastSelectedPosition tracks the selected row, and getMid() exposes that row's mapping id.
 */
public class RecyclerAdapter_Issue_Card extends RecyclerView.Adapter<RecyclerAdapter_Issue_Card.MyviewHolder> {
    List<ApplicationMemberDetails> attendanceList;
    public  ApplicationMemberDetails selectedUser;
    int a;
    int maleRelationshipIndex;
    int femaleRelationshipIndex;
    Gender gender;
    String maleRelationshipName;
    String femaleRelationshipName;
    String selectedMemberRelationship;
    String lastBoundMemberName;
    String value2;
    String value;
    String selectedMemberName;
    String Localname2;
    String Localname;
    ArrayList<String> arrayList = new ArrayList<String>();
    ArrayList<String> maleRelationships = new ArrayList<String>();
    ArrayList<String> maleRelationshipCodes = new ArrayList<String>();
    ArrayList<String> femaleRelationshipCodes = new ArrayList<String>();
    ArrayList<String> femaleRelationships = new ArrayList<String>();
    ArrayAdapter<String> maleRelationshipAdapter;
    ArrayAdapter<String> femaleRelationshipAdapter;
    /**
     * -1 means nothing is selected, so every row binds unchecked until a button is tapped.
     */
    private int lastSelectedPosition = RecyclerView.NO_POSITION;



    List<String> Mid = new ArrayList<>();
    List<LocalDB> localDBList;
    List<LocalDB>  localDBList2;

    Context context;
    String memberRelationshipName;
    public RecyclerAdapter_Issue_Card(Context appComponent, List<ApplicationMemberDetails> attendanceList) {
        this.context = appComponent;
        this.attendanceList = attendanceList;



    }
    /**
     * Returns the trimmed name text of the last tapped row, or null before any tap.
     */
    public String getSelectedMemberName() {
        return selectedMemberName;

    }

    /**
     * Swaps the list and redraws all rows. lastSelectedPosition is kept, so the same index stays
     * selected in the new list; the chosen member is taken again from the new list when its
     * checked row is bound.
     */
    public void setAttendanceList(List<ApplicationMemberDetails> attendanceList) {
        this.attendanceList = attendanceList;
        selectedUser = null;
        notifyDataSetChanged();
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.example_item_issue_card, parent, false);


        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyviewHolder holder, int position) {

        holder.totalmarkstxt.setText(attendanceList.get(position).getMemberName());
        holder.totalresulttxt.setText(attendanceList.get(position).getGender().getGender());
        // The checked state is derived from lastSelectedPosition, not from the view, so recycled
        // rows never carry an old check mark.
        holder.radio_btn.setChecked(lastSelectedPosition == position);
        if (holder.radio_btn.isChecked()){
            // Mid is cleared before the add, so it holds at most the one mapping id of the checked
            // row. selectedUser follows the checked row too, so after a new lookup the member shown
            // checked is the one submitted.
            Mid.clear();
            Mid.add(String.valueOf(attendanceList.get(position).getMappingId()));
            selectedUser = attendanceList.get(position);
            holder.lins1.setBackground(ContextCompat.getDrawable(context,R.drawable.cus_backgroungtxt_selected));
        }
        else {
            holder.lins1.setBackground(ContextCompat.getDrawable(context,R.drawable.cus_backgroungtxt));
        }


    }
    public List<String> getMid() {
        return Mid;
    }
    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        if (attendanceList == null) {
            return 0;
        }
        return attendanceList.size();
    }


    public class MyviewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView totalmarkstxt;
        TextView totalresulttxt;
        RadioButton radio_btn;
        LinearLayout lins1;
        TextView age_spiner;
        public MyviewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cdview);
            totalmarkstxt = itemView.findViewById(R.id.totalmarkstxt);
            totalresulttxt = itemView.findViewById(R.id.totalresulttxt);
            radio_btn= itemView.findViewById(R.id.radio_btn);
            lins1= itemView.findViewById(R.id.lins1);

            radio_btn.setOnClickListener(view -> {
                // While a refresh waits for its layout the position is unknown; such a tap is
                // ignored, and the rebind clears its check.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Update selected position
                lastSelectedPosition = getAdapterPosition();
                selectedUser = attendanceList.get(lastSelectedPosition);
                // A full refresh rebinds every row, which unchecks the previous button and puts
                // the new row's id into Mid.
                notifyDataSetChanged();
                selectedMemberName=   totalmarkstxt.getText().toString().trim();
            });

        }



    }
}
