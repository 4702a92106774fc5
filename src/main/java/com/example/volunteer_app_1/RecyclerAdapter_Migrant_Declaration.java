/*
 * Shows household members, each with a spinner for residential status, and remembers each member's
 * pick by mapping id. The constructor builds one label list and one code list from two fixed
 * entries, and wraps the labels in a single ArrayAdapter that every row's spinner shares. Binding
 * restores a row's spinner position from picks and installs a listener. That listener records the
 * new position and copies the current code and label into the value and test fields. Because value
 * and test are single fields, they hold whatever the latest selection event on any row set.
 */
package com.example.volunteer_app_1;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.POJO1.ApplicationMemberDetails;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter_Migrant_Declaration extends RecyclerView.Adapter<RecyclerAdapter_Migrant_Declaration.MyviewHolder> {
    List<ApplicationMemberDetails> attendanceList;
    List<LocalDB_Migrant_Declaration_dropdown> localDBList;
    Context context;
    String value;
    ArrayList<String> residentialStatuses = new ArrayList<>();
    ArrayList<String> residentialStatusCodes = new ArrayList<>();
/**
 * One adapter serves every row's spinner, since the choices are the same for each member.
 */
ArrayAdapter<String> residentialStatusAdapter;
    String test;
    // Each member's picked spinner position, by mapping id; a member not yet picked shows 0.
    SparseIntArray picks = new SparseIntArray();

String gsom;
    Migrant_Declaration_Activity migrant_declaration_activity=new Migrant_Declaration_Activity();

    public RecyclerAdapter_Migrant_Declaration(Context context, List<ApplicationMemberDetails> attendanceList) {
        this.context = context;
        this.attendanceList = attendanceList;


        // residentialStatuses holds the labels and residentialStatusCodes the codes, and the same
        // index in each refers to one entry. Picking "Non-Residential Status" at index 1 gives the
        // code "1".
        localDBList = new ArrayList<>();

        localDBList.add(new LocalDB_Migrant_Declaration_dropdown( "0", "Select"));
        localDBList.add(new LocalDB_Migrant_Declaration_dropdown( "1", "Non-Residential Status"));
        // The entries are copied in order so that a spinner position can index
        // residentialStatusCodes directly.
        for (int i=0; i <localDBList.size(); i++){
            LocalDB_Migrant_Declaration_dropdown localDB_Migrant_Declaration_dropdown = localDBList.get(i);
            String Mname = localDB_Migrant_Declaration_dropdown.getMd_residential_status();
            String mValue = localDB_Migrant_Declaration_dropdown.getMd_code();

            residentialStatuses.add(Mname);
            residentialStatusCodes.add(mValue);}
        residentialStatusAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, residentialStatuses);
        residentialStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }



    /**
     * picks is keyed by mapping id rather than position, so members keep their picks after the
     * list is replaced or reordered.
     */
    public void setAttendanceList( List<ApplicationMemberDetails> attendanceList) {
        this.attendanceList = attendanceList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.example_item_migrant_declaration, parent, false);

        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        holder.totalmarkstxt.setText(attendanceList.get(position).getMemberName());
        holder.totalresulttxt.setText(attendanceList.get(position).getGender().getGender());


        // A Spinner with an adapter reports its selection after layout, so binding a row sets value
        // and test to the member's pick, or to "0" and "Select" before any pick.
        int mappingId = attendanceList.get(position).getMappingId();
        // The adapter is set before setSelection so that the position refers to these entries;
        // picks.get returns 0 for a member with no pick, which is the "Select" entry.
        holder.age_spiner.setAdapter(residentialStatusAdapter);
        holder.age_spiner.setSelection(picks.get(mappingId));

        // Set on every bind, replacing the listener left from the holder's previous member, so
        // picks are filed under the member now shown.
        holder.age_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Here the spinner's selected position equals the position argument, so the code
                // and the label come from the same entry; storing that position under the member's
                // mapping id lets a later rebind show the pick again, for example 1 for the second
                // entry.
                value = residentialStatusCodes.get(holder.age_spiner.getSelectedItemPosition());
                test = adapterView.getItemAtPosition(position).toString();
                picks.put(mappingId, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
}

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (attendanceList == null) {
            return 0;
        } else {
            return attendanceList.size();
        }
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView totalmarkstxt,totalresulttxt;
        Spinner age_spiner;
        CardView cardView;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cdview);
            totalmarkstxt=itemView.findViewById(R.id.totalmarkstxt);
            totalresulttxt=itemView.findViewById(R.id.totalresulttxt);
            age_spiner=itemView.findViewById(R.id.age_spiner);
  // A tap on the row body only prints that member's name to standard output; it changes no state.
  itemView.setOnClickListener(view -> {
      System.out.println(attendanceList.get(getAdapterPosition()).getMemberName());
  });

        }
    }
}
