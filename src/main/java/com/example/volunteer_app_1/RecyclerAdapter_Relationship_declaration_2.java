/*
 * Lists members with their name and gender and lets the user mark at most one with a radio button.
 * A tap stores the holder's adapter position in lastSelectedPosition and redraws every row. During
 * that redraw the matching row is checked, highlighted and its mapping id placed alone in Mid,
 * while every other row gets the plain background. Until a row is tapped nothing is checked and
 * Mid stays empty.
 */
package com.example.volunteer_app_1;

import android.content.Context;
import android.content.SharedPreferences;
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

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter_Relationship_declaration_2 extends RecyclerView.Adapter<RecyclerAdapter_Relationship_declaration_2.MyviewHolder> {

    Context context;
    List<ApplicationMemberDetails> attendanceList;
    String name,name2;

    private static final String SHARED_PREF_NAME = "mypref";
    private static final String KEY_NAME = "name";
    private static final String KEY_NAME_2 = "name2";

    private static final String KEY_VALUE_CODE = "coursecode";
    private static final String KEY_VALUE_2_CODE = "coursecode2";

    private SharedPreferences sharedPreferences;
    /**
     * NO_POSITION (-1) matches no row, so nothing is checked on first display.
     */
    private int lastSelectedPosition = RecyclerView.NO_POSITION;
    String value,value2,lastBoundMemberName;
    List<String> Mid = new ArrayList<>();
    int a;

    public RecyclerAdapter_Relationship_declaration_2(Context context,  List<ApplicationMemberDetails> attendanceList) {
        this.context = context;
        this.attendanceList = attendanceList;

    }

    /**
     * lastSelectedPosition is not reset here, so the same index stays selected in the new list.
     */
    public void setAttendanceList( List<ApplicationMemberDetails> attendanceList) {
        this.attendanceList = attendanceList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.example_item_relationship_declaration_2, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {

        holder.totalmarkstxt.setText(attendanceList.get(position).getMemberName());
        holder.totalresulttxt.setText(attendanceList.get(position).getGender().getGender());
        // Set on every bind because holders are recycled, and a reused radio button would
        // otherwise keep the previous row's checked state.
        holder.radio_btn.setChecked(lastSelectedPosition == position);
      System.out.println(attendanceList.get(position).getMappingId());

        // only the selected member's mapping id is kept
        if (holder.radio_btn.isChecked()) {
            // Mid changes only when the selected row is bound, and clearing it first keeps a
            // single id. For example, a tap on row 2 leaves only row 2's mapping id.
            Mid.clear();
            Mid.add(String.valueOf(attendanceList.get(position).getMappingId()));
            System.out.println("test1 "+Mid);
            holder.lins1.setBackground(ContextCompat.getDrawable(context, R.drawable.cus_backgroungtxt_selected));
        } else {

            holder.lins1.setBackground(ContextCompat.getDrawable(context, R.drawable.cus_backgroungtxt));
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
        } else {
            return attendanceList.size();
        }
    }





    public class MyviewHolder extends RecyclerView.ViewHolder {


        RadioButton radio_btn;
        TextView totalmarkstxt, totalresulttxt;
        CardView cardView;
        LinearLayout lins1;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cdview);
            totalmarkstxt = itemView.findViewById(R.id.totalmarkstxt);
            totalresulttxt = itemView.findViewById(R.id.totalresulttxt);


            lins1=itemView.findViewById(R.id.lins1);


            radio_btn = itemView.findViewById(R.id.radio_btn);


            // The listener is attached once per holder; getAdapterPosition gives the row the
            // holder shows at tap time.
            radio_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lastSelectedPosition = getAdapterPosition();
                    // A full rebind redraws the previously checked row as unchecked and lets the
                    // newly selected row fill Mid.
                    notifyDataSetChanged();


                }
            });


        }
    }
}
