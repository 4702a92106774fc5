/*
 * Lists members as cards with a radio button and lets the user pick exactly one, recording that
 * member's mapping id and name. A click stores the row position in lastSelectedPosition and asks
 * for every row to be rebound. onBindViewHolder then checks only the row at that position,
 * highlights its background and replaces the contents of Mid with that member's mapping id.
 * Callers read the choice through getMid and getSelectedMemberName. Before any click
 * lastSelectedPosition is NO_POSITION, so no row is checked and Mid stays empty.
 */
package com.example.volunteer_app_1;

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

import com.example.volunteer_app_1.POJO1.ApplicationMemberDetails;
import com.example.volunteer_app_1.POJO1.Gender;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter_Child_Declaration_2 extends RecyclerView.Adapter<RecyclerAdapter_Child_Declaration_2.MyviewHolder> {
    String Localname, Localname2;
    Context context;
    List<LocalDB> localDBList;
    List<LocalDB> localDBList2;
    List<ApplicationMemberDetails> attendanceList;
    ArrayAdapter<String> maleRelationshipAdapter, femaleRelationshipAdapter;
    String value, value2, lastBoundMemberName;
    ArrayList<String> arrayList = new ArrayList<>();
    int a;
    String maleRelationshipName;
    ArrayList<String> maleRelationships = new ArrayList<>();
    ArrayList<String> maleRelationshipCodes = new ArrayList<>();
    ArrayList<String> femaleRelationshipCodes = new ArrayList<>();
    ArrayList<String> femaleRelationships = new ArrayList<>();
    Gender gender;
    String memberRelationshipName;
    int maleRelationshipIndex, femaleRelationshipIndex;
    String femaleRelationshipName, selectedMemberRelationship;
    String selectedMemberName;

    /**
     * Mapping ids of the chosen member, as text; this list is cleared and refilled on each bind of
     * the checked row, so it holds at most one entry.
     */
    List<String> Mid = new ArrayList<>();
    /**
     * Position of the clicked row, shared by all holders; NO_POSITION (-1) matches no row.
     */
    private int lastSelectedPosition = RecyclerView.NO_POSITION;

    public RecyclerAdapter_Child_Declaration_2(Context context, List<ApplicationMemberDetails> attendanceList) {
        this.context = context;
        this.attendanceList = attendanceList;
    }

    public String getSelectedMemberName() {
        return selectedMemberName;
    }

    /**
     * Replaces the list and rebinds every visible row; lastSelectedPosition and Mid are left as
     * they are.
     */
    public void setAttendanceList(List<ApplicationMemberDetails> attendanceList) {
        this.attendanceList = attendanceList;
        notifyDataSetChanged();
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.example_item_child_diclration_2, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {
        holder.totalmarkstxt.setText(attendanceList.get(position).getMemberName());
        holder.totalresulttxt.setText(attendanceList.get(position).getGender().getGender());


        // Set on every bind because holders are recycled: a reused row must lose any check and
        // highlight it had for another position.
        holder.radio_btn.setChecked(lastSelectedPosition == position);
        if (holder.radio_btn.isChecked()){
            Mid.clear();
            // Example: clicking the third row sets lastSelectedPosition to 2. On rebind only
            // position 2 passes the test, so Mid becomes just that member's mapping id.
            Mid.add(String.valueOf(attendanceList.get(position).getMappingId()));
            holder.lins1.setBackground(ContextCompat.getDrawable(context , R.drawable.cus_backgroungtxt_selected));//set background here
        }
        else {
            holder.lins1.setBackground(ContextCompat.getDrawable(context , R.drawable.cus_backgroungtxt));
        }

    }
    /**
     * Returns the live list, not a copy.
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

    public class MyviewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView totalmarkstxt;
        TextView totalresulttxt;

        LinearLayout lins1;
        TextView age_spiner;
        RadioButton radio_btn;


        public MyviewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cdview);
            totalmarkstxt = itemView.findViewById(R.id.totalmarkstxt);
            totalresulttxt = itemView.findViewById(R.id.totalresulttxt);
            age_spiner = itemView.findViewById(R.id.age_spiner);
            radio_btn = itemView.findViewById(R.id.radio_btn);
            lins1 = itemView.findViewById(R.id.lins1);

            radio_btn.setOnClickListener(view -> {
                // getAdapterPosition gives the holder's current index in the adapter, which may
                // differ from the position it was first bound to.
                lastSelectedPosition = getAdapterPosition();
                notifyDataSetChanged();
                // notifyDataSetChanged only schedules rebinding, so this text view still shows the
                // clicked row's name when it is read.
                selectedMemberName = totalmarkstxt.getText().toString().trim();
            });
        }
    }

}
