/*
 * Lists ration cards with their card number and head of family, and opens EKYCActivity for a card
 * when its number is tapped. For each row, the bind walks the card's members to find the one whose
 * relationship name is SELF. hof, list and gendercheck are adapter fields reused by every bind, so
 * between calls they hold only the last bound row's values.
 */
package com.example.volunteer_app_1.retrofit;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.POJO1.RationCard;
import com.example.volunteer_app_1.POJO1.RationCardMemberDetail;
import com.example.volunteer_app_1.R;
import com.example.volunteer_app_1.activities.EKYCActivity;

import java.util.List;

public class RecyclerAdapter_Ekyc_Report extends RecyclerView.Adapter<RecyclerAdapter_Ekyc_Report.MyviewHolder> {
    List<RationCard> attendanceList;
    Context context;
    String hof,gendercheck;
    List<RationCardMemberDetail> list;
    List<RationCardMemberDetail> attendanceList1;
    RationCard cardpojo=null;
    public RecyclerAdapter_Ekyc_Report(Context appComponent, List<RationCard> attendanceList) {
        this.context = appComponent;
        this.attendanceList = attendanceList;

    }
    public RationCard getcard() {
        return cardpojo;

    }

    public void setAttendanceList(List<RationCard> attendanceList) {
        this.attendanceList = attendanceList;
        notifyDataSetChanged();
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ekyc_report_item, parent, false);

        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyviewHolder holder, int position) {
        holder.ricecard.setText(attendanceList.get(position).getRiceCardNo());
        list =   attendanceList.get(position).getMemberDetails();
        // hof is a field, so it is reset first; otherwise a card with no SELF member would show
        // the name from the previously bound row. With no SELF member the text is set to null, and
        // with several the last one in the list wins.
        hof = null;
        for (RationCardMemberDetail list : list) {
            gendercheck = list.getRelationship().getName();
            if(gendercheck.equals("SELF")) {
                System.out.println("gendervalue value------- " + gendercheck);
                hof=list.getMemberNameEn();
                System.out.println("Headofthefamily value------- " + hof);
            }
        }
        holder.headofthefamily.setText(hof);
        // The intent carries only the rice card number, under the key riceCardNo.
        // FLAG_ACTIVITY_NEW_TASK is added because the stored context need not be an Activity, and
        // starting an activity from a non-Activity context requires that flag.
        holder.ricecard.setOnClickListener(view -> {
            Intent inte = new Intent(context, EKYCActivity.class);
            inte.putExtra("riceCardNo",attendanceList.get(position).getRiceCardNo());
            inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(inte);
        });
        System.out.println("Ricecardno value------- " + attendanceList.get(position).getRiceCardNo());
        // The background is set on every bind, so each row, new or recycled, gets the same
        // drawable.
        holder.lins1.setBackground(ContextCompat.getDrawable(context,R.drawable.cus_background_design));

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
        TextView ricecard,headofthefamily;
        LinearLayout lins1;
        public MyviewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cdview);
            lins1= itemView.findViewById(R.id.lins1);
            ricecard = itemView.findViewById(R.id.ricecard);
            headofthefamily = itemView.findViewById(R.id.headofthefamily);


        }



    }
}
