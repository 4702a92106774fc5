/*
 * Shows household members with a radio button each, for choosing one member. A tap records the
 * row's position and reads its displayed name, then asks for a full rebind. While binding, the
 * checked row highlights itself and writes its mapping id into Mid, replacing any earlier one.
 * Callers read the choice through getMid and getSelectedMemberName.
 */
package com.example.volunteer_app_1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.POJO1.ApplicationMemberDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a single-choice list. The chosen row's mapping id is kept in Mid and its displayed name
 * in selectedMemberName.
 */
public class RecyclerAdapter_MD_eKYC_succ extends RecyclerView.Adapter<RecyclerAdapter_MD_eKYC_succ.MyviewHolder> {
    List<ApplicationMemberDetails> attendanceList;
    Context context;
    String value;
    int a;
    List<LocalDB> localDBList2;
    List<LocalDB> localDBList;
    ArrayList<String> arrayList = new ArrayList<>();
    String memberRelationshipName;
    String Localname,Localname2;
    int maleRelationshipIndex,femaleRelationshipIndex;
    String selectedMemberName;
    String femaleRelationshipName;
String selectedMemberRelationship;
/**
 * -1 matches no row index, so nothing is checked and nothing is written to Mid before the first
 * tap.
 */
private int lastSelectedPosition = RecyclerView.NO_POSITION;

ArrayList<String> maleRelationships = new ArrayList<>();
ArrayList<String> maleRelationshipCodes = new ArrayList<>();
ArrayList<String> femaleRelationshipCodes = new ArrayList<>();
ArrayList<String> femaleRelationships = new ArrayList<>();
    ArrayAdapter<String> femaleRelationshipAdapter;
    ArrayAdapter<String> maleRelationshipAdapter;
String value2;
String lastBoundMemberName;
String maleRelationshipName;

    public RecyclerAdapter_MD_eKYC_succ(Context context, List<ApplicationMemberDetails> attendanceList) {
        this.context = context;
        this.attendanceList = attendanceList;
    }
    public String getSelectedMemberName() {
        return selectedMemberName;
    }
    /**
     * Replaces the rows and rebinds them all. The chosen position is kept, so the same index stays
     * checked, and its member's id goes into Mid, even if a different member now sits there.
     */
    public void setAttendanceList( List<ApplicationMemberDetails> attendanceList) {
        this.attendanceList = attendanceList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.example_item_resultotal_md_ekyc_succ, parent, false);

        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        holder.totalmarkstxt.setText(attendanceList.get(position).getMemberName());
        holder.totalresulttxt.setText(attendanceList.get(position).getGender().getGender());
        holder.radio_btn.setChecked(lastSelectedPosition == position);
        // Mid is cleared before adding, so it never holds more than one id. Example: tapping row
        // 3, whose mapping id is 17, leaves Mid as ["17"] once row 3 is rebound.
        if (holder.radio_btn.isChecked()){
            Mid.clear();
            Mid.add(String.valueOf(attendanceList.get(position).getMappingId()));
            holder.lins1.setBackground(ContextCompat.getDrawable(context,R.drawable.cus_backgroungtxt_selected));
        }else {
            holder.lins1.setBackground(ContextCompat.getDrawable(context,R.drawable.cus_backgroungtxt));
        }
    }
    /**
     * Filled only while the checked row is being bound, so it reflects a new choice once that row
     * has been rebound.
     */
    List<String> Mid = new ArrayList<>();

    /**
     * Returns the adapter's own list, not a copy, so a list obtained earlier also shows later
     * choices.
     */
    public List<String> getMid() {
        return Mid;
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

            radio_btn.setOnClickListener(view -> {
                lastSelectedPosition = getAdapterPosition();
                notifyDataSetChanged();

                // notifyDataSetChanged only schedules the rebind, so this holder still shows the
                // tapped row's name at this point; trim drops surrounding whitespace from the
                // stored name.
                selectedMemberName = totalmarkstxt.getText().toString().trim();

            });
        }
    }
}
