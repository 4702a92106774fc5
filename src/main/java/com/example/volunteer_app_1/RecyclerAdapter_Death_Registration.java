/*
 * Shows household members as rows with a checkbox each, and keeps the ticked ones in four lists
 * that stay in step by index: mapping ids as strings, names, gender labels, and POJO2 records
 * built from each member's ids and labels. onBindViewHolder fills a row, restores its tick from
 * the id list and installs a click listener. That listener appends to all four lists together, or
 * removes from them together. Callers read the selection through the getters, which hand back the
 * adapter's own lists, so later ticks also show up in a list obtained earlier.
 */
package com.example.volunteer_app_1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.POJO1.ApplicationMemberDetails;
import com.example.volunteer_app_1.POJO1.EkycStatus;
import com.example.volunteer_app_1.POJO1.Gender;
import com.example.volunteer_app_1.POJO1.POJO2;
import com.example.volunteer_app_1.POJO1.Relationship;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter_Death_Registration extends RecyclerView.Adapter<RecyclerAdapter_Death_Registration.MyviewHolder> {
    /**
     * Rows in display order; may be null, in which case getItemCount reports no rows.
     */
    List<ApplicationMemberDetails> attendanceList;
    Context context;

    /**
     * Index i of this list and of the three below describe the same ticked member; this id list is
     * the one searched on untick, so its order decides where removals happen in all four.
     */
    public List<String> checkboxPOJOS_MID = new ArrayList<>();
    public List<String> checkboxPOJOS_Name = new ArrayList<>();
    public List<String> checkboxPOJOS_Gender = new ArrayList<>();
    public List<POJO2> pojo2List = new ArrayList<>();

    public RecyclerAdapter_Death_Registration(Context context,  List<ApplicationMemberDetails> attendanceList) {
        this.context=context;
        this.attendanceList=attendanceList;
    }

    /**
     * Replaces the rows and redraws them all. The selection lists are left as they are, and
     * because ticks are matched by mapping id, a member who is still present shows as ticked
     * again.
     */
    public void setAttendanceList( List<ApplicationMemberDetails> attendanceList) {
        this.attendanceList = attendanceList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerAdapter_Death_Registration .MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.example_item_death_registration, parent, false);

        return new RecyclerAdapter_Death_Registration.MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerAdapter_Death_Registration.MyviewHolder holder, int position) {
        holder.totalmarkstxt.setText(attendanceList.get(position).getMemberName());
        holder.totalresulttxt.setText(attendanceList.get(position).getGender().getGender());

        // These values are read once per bind and captured by the listener below, so a click
        // records the member this holder was last bound to; each bind replaces the holder's
        // previous listener.
        int Mid=attendanceList.get(position).getMappingId();
        String SmID = String.valueOf(Mid);
        String Sname=attendanceList.get(position).getMemberName();
        String Sgender=attendanceList.get(position).getGender().getGender();
        String Srealtion=attendanceList.get(position).getRelationship().getName();
        String Sekyc=attendanceList.get(position).getEkycStatus().getEkycStatus();

        // The gender id is a String while the relationship and eKYC ids are ints; all three go
        // into the POJO2 built when the member is ticked.
        String IGender=attendanceList.get(position).getGender().getId();
        int IRelation=attendanceList.get(position).getRelationship().getId();
        int Iekyc=attendanceList.get(position).getEkycStatus().getId();

        // Holders are recycled, so the tick and its background are set from the lists on every bind.
        holder.checkbox_btn.setChecked(checkboxPOJOS_MID.contains(SmID));
        holder.lins1.setBackground(ContextCompat.getDrawable(context, holder.checkbox_btn.isChecked() ? R.drawable.cus_backgroungtxt_selected : R.drawable.cus_backgroungtxt));

        holder.checkbox_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              // By the time onClick runs the CheckBox has already toggled, so isChecked is the new
              // state and true means the member was just ticked. Example: ticking a member with
              // mapping id 42 appends "42", the name, the gender label and a POJO2 at the same
              // index in the four lists.
              if (holder.checkbox_btn.isChecked()){

                  checkboxPOJOS_MID.add(SmID);
                  checkboxPOJOS_Name.add(Sname);
                  checkboxPOJOS_Gender.add(Sgender);
                  pojo2List.add(new POJO2(Mid,Sname,new Gender(IGender,Sgender),new EkycStatus(Iekyc,Sekyc),new Relationship(IRelation,Srealtion)));
                    holder.lins1.setBackground(ContextCompat.getDrawable(context,R.drawable.cus_backgroungtxt_selected));
                } else {

                  // The member's entry is removed at its own index from all four lists, so they
                  // stay parallel even when another ticked member has the same name or gender.
                  int index = checkboxPOJOS_MID.indexOf(SmID);
                  checkboxPOJOS_MID.remove(index);
                  checkboxPOJOS_Name.remove(index);
                  checkboxPOJOS_Gender.remove(index);
                  pojo2List.remove(index);
                    holder.lins1.setBackground(ContextCompat.getDrawable(context,R.drawable.cus_backgroungtxt));
                }

            }
        });

}
    /**
     * A null list yields zero rows, so the adapter can be attached before any member data is set.
     */
    @Override
    public int getItemCount() {
        if (attendanceList == null) {
            return 0;
        } else {
            return attendanceList.size();
        }
    }
    /**
     * Returns the adapter's own list rather than a copy; each entry is the decimal string of a
     * ticked member's mapping id.
     */
    public List<String> getCheckboxDetails() {
        return checkboxPOJOS_MID;
    }
    public List<String> getCheckboxDetails_Name() {
        return checkboxPOJOS_Name;
    }
    public List<String> getCheckboxDetails_Gender() {
        return checkboxPOJOS_Gender;
    }

    public List<POJO2> getPojo2List() {
        return pojo2List;
    }

    /**
     * Looks up the row's views once per inflated item, so binding only sets values on them.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView totalmarkstxt,totalresulttxt;
        TextView age_spiner;
        CheckBox checkbox_btn;
        CardView cardView;
        LinearLayout lins1;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);

            cardView=itemView.findViewById(R.id.cdview);
            totalmarkstxt=itemView.findViewById(R.id.totalmarkstxt);
            totalresulttxt=itemView.findViewById(R.id.totalresulttxt);
            age_spiner=itemView.findViewById(R.id.age_spiner);
            checkbox_btn=itemView.findViewById(R.id.checkbox_btn);
            lins1=itemView.findViewById(R.id.lins1);
        }
    }
}
