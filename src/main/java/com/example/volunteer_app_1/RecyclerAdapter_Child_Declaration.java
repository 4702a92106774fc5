/*
 * Shows a read-only list of members, one card per member, with the member's name, gender text and
 * relationship name; there is no selection handling. The caller passes the list to the constructor
 * or to setAttendanceList. The adapter keeps that reference rather than a copy, so later changes
 * to the list appear only after a notify call. Rows come from the example_item_child_declaration
 * layout, and each ViewHolder looks up its text views once.
 */
package com.example.volunteer_app_1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.POJO1.ApplicationMemberDetails;
import com.example.volunteer_app_1.POJO1.Gender;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter_Child_Declaration extends RecyclerView.Adapter<RecyclerAdapter_Child_Declaration.MyviewHolder> {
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

    private int lastSelectedPosition = RecyclerView.NO_POSITION;

    /**
     * Keeps the caller's list reference; a null list is allowed and gives zero rows.
     */
    public RecyclerAdapter_Child_Declaration(Context context, List<ApplicationMemberDetails> attendanceList) {
        this.context = context;
        this.attendanceList = attendanceList;
    }

    public String getSelectedMemberName() {
        return selectedMemberName;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, since the adapter is not told which entries
     * changed.
     */
    public void setAttendanceList(List<ApplicationMemberDetails> attendanceList) {
        this.attendanceList = attendanceList;
        notifyDataSetChanged();
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.example_item_child_declaration, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {
        // Each member needs non-null gender and relationship objects, or the chained getter throws
        // NullPointerException during binding.
        holder.totalmarkstxt.setText(attendanceList.get(position).getMemberName());
        holder.totalresulttxt.setText(attendanceList.get(position).getGender().getGender());
        // The age_spiner view shows the relationship name here, not an age.
        holder.age_spiner.setText(attendanceList.get(position).getRelationship().getName());
    }
    @Override
    public int getItemCount() {
        if (attendanceList == null) {
            return 0;
        }
        return attendanceList.size();
    }

    /**
     * findViewById runs once per holder, so rebinding a recycled row only sets text.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView totalmarkstxt;
        TextView totalresulttxt;

        TextView age_spiner;


        public MyviewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cdview);
            totalmarkstxt = itemView.findViewById(R.id.totalmarkstxt);
            totalresulttxt = itemView.findViewById(R.id.totalresulttxt);
            age_spiner = itemView.findViewById(R.id.age_spiner);
        }
    }
}
