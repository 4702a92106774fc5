/*
 * Shows one row per member with the member's name and gender text and a spinner of relationship
 * labels. The constructor fills two fixed pairs of label and code lists and a one-entry
 * placeholder list, then wraps each label list in a spinner adapter once. onBindViewHolder fills
 * the text views and sets maleRelationshipAdapter on every row's spinner, so all rows share one
 * adapter and one backing list. setAttendanceList swaps the member list and redraws every row.
 */
package com.example.volunteer_app_1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.POJO1.ApplicationMemberDetails;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter_Relationship_declaration_bhanu extends RecyclerView.Adapter<RecyclerAdapter_Relationship_declaration_bhanu.MyviewHolder> {

    Context context;
    List<ApplicationMemberDetails> attendanceList;

    /**
     * maleRelationships and maleRelationshipCodes are parallel lists: the label at index i belongs
     * to the code at index i. femaleRelationships and femaleRelationshipCodes follow the same rule.
     */
    ArrayList<String> maleRelationships = new ArrayList<String>();
    ArrayList<String> maleRelationshipCodes = new ArrayList<>();
    ArrayList<String> femaleRelationshipCodes = new ArrayList<>();
    ArrayList<String> femaleRelationships = new ArrayList<String>();
    /**
     * Backing list for emptyAdapter; it gets its single placeholder label at the end of the
     * constructor.
     */
    ArrayList<String> emptyarray = new ArrayList<>();

    /**
     * Kept as a field after the constructor, unlike the first set's list, which is local to the
     * constructor.
     */
    List<LocalDB> localDBList2;

    /**
     * Built once in the constructor; the same instances serve every row.
     */
    ArrayAdapter<String> maleRelationshipAdapter, femaleRelationshipAdapter, emptyAdapter;

    public RecyclerAdapter_Relationship_declaration_bhanu(Context context, List<ApplicationMemberDetails>
            attendanceList) {
        this.context = context;
        this.attendanceList = attendanceList;

        List<LocalDB> localDBList = new ArrayList<LocalDB>();

        // The order of these adds sets the spinner order and the index used in
        // maleRelationshipCodes, so reordering changes which code a chosen position maps to.
        localDBList.add(new LocalDB("1", "1", "SELF"));
        localDBList.add(new LocalDB("5", "1", "FATHER"));
        localDBList.add(new LocalDB("7", "1", "HUSBAND"));
        localDBList.add(new LocalDB("8", "1", "SON"));
        localDBList.add(new LocalDB("18", "1", "FATHER IN LAW"));
        localDBList.add(new LocalDB("34", "1", "GRAND SON"));
        localDBList.add(new LocalDB("49", "1", "SON IN LAW"));
        localDBList.add(new LocalDB("51", "1", "OTHERS"));
        localDBList.add(new LocalDB("66", "1", "Grand Father"));

        // Copies each entry's getRs_name_en value into maleRelationships and its getRs_code value
        // into maleRelationshipCodes at the same index, so after nine passes both lists hold nine
        // entries in add order.
        for (int i = 0; i < localDBList.size(); i++) {

            LocalDB localDB = localDBList.get(i);

            final String name = localDB.getRs_name_en();
            final String value = localDB.getRs_code();

            maleRelationships.add(name);
            maleRelationshipCodes.add(value);
        }

        // simple_spinner_item draws the closed spinner and simple_spinner_dropdown_item the open
        // list; both show the strings from maleRelationships.
        maleRelationshipAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, maleRelationships);
        maleRelationshipAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        localDBList2 = new ArrayList<LocalDB>();

        // Second relationship set, built the same way into femaleRelationships and
        // femaleRelationshipCodes.
        localDBList2.add(new LocalDB("1", "2", "SELF"));
        localDBList2.add(new LocalDB("4", "2", "MOTHER"));
        localDBList2.add(new LocalDB("9", "2", "DAUGHTER"));
        localDBList2.add(new LocalDB("17", "2", "MOTHER IN LAW"));
        localDBList2.add(new LocalDB("51", "2", "OTHERS"));
        localDBList2.add(new LocalDB("65", "2", "GRAND MOTHER"));

        // Same copy as above, so six entries end up in each female list, in add order.
        for (int i = 0; i < localDBList2.size(); i++) {

            LocalDB localDB = localDBList2.get(i);

            final String name = localDB.getRs_name_en();
            final String value = localDB.getRs_code();

            femaleRelationships.add(name);
            femaleRelationshipCodes.add(value);
        }

        femaleRelationshipAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, femaleRelationships);
        femaleRelationshipAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // A single label, so a spinner given emptyAdapter shows one entry instead of an empty
        // list.
        emptyarray.add("No Data Found");
        emptyAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, emptyarray);
        emptyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.example_item_relationship_declaration, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {

        String abc = attendanceList.get(position).getMemberName();

        System.out.println("abc" + abc);

        // getGender() returns a nested object, and its own getGender() holds the text shown.
        holder.totalmarkstxt.setText(attendanceList.get(position).getMemberName());
        holder.totalresulttxt.setText(attendanceList.get(position).getGender().getGender());

        // Set on each bind, with the one adapter instance shared by all rows.
        holder.age_spiner.setAdapter(maleRelationshipAdapter);

        // A fresh listener replaces the previous one on each bind. Its position parameter is the
        // chosen spinner item and hides the row's position, so the row is read from the holder
        // instead.
        holder.age_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // Gives the row's current place in the adapter, or RecyclerView.NO_POSITION when
                // the holder has no current item.
                int Pos = holder.getAdapterPosition();

                System.out.println("Position" + Pos + " an Value");

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the constructor and setAttendanceList may take null
        // without breaking item counting.
        if (attendanceList == null) {
            return 0;
        }
        return attendanceList.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView totalmarkstxt, totalresulttxt;
        Spinner age_spiner;
        RadioButton radio_btn;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cdview);
            totalmarkstxt = itemView.findViewById(R.id.totalmarkstxt);
            totalresulttxt = itemView.findViewById(R.id.totalresulttxt);
            age_spiner = itemView.findViewById(R.id.age_spiner);
        }
    }

    /**
     * Replaces the list reference, not its contents, and redraws every row because no finer change
     * notice is given.
     */
    public void setAttendanceList(List<ApplicationMemberDetails> attendanceList) {
        this.attendanceList = attendanceList;
        notifyDataSetChanged();
    }
}
