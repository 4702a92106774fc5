/*
 * Shows ration cards in a RecyclerView, one row per card with its rice card number and
 * head-of-family name. setAttendanceList drops cards whose rice card record has a received date,
 * leaving only cards not yet issued. Tapping a number opens IssueCardActivity with that number as
 * the "riceCardNo" extra. The fields other than context and the list hold scratch values that each
 * bind overwrites.
 */
package com.example.volunteer_app_1.retrofit;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.POJO1.RationCard;
import com.example.volunteer_app_1.POJO1.RationCardMemberDetail;
import com.example.volunteer_app_1.POJO1.RiceCardsTable;
import com.example.volunteer_app_1.R;
import com.example.volunteer_app_1.activities.IssueCardActivity;

import java.util.Date;
import java.util.List;

public class RecyclerAdapter_NotIssuedCards_Report extends RecyclerView.Adapter<RecyclerAdapter_NotIssuedCards_Report.MyviewHolder>{
    Context context;
    List<RationCard> attendanceList;
    RationCard cardpojo = null;
    RiceCardsTable riceCardlist;
    List<RationCardMemberDetail> list;
    Date cardrecevied;
    List<RationCardMemberDetail> attendanceList1;
    String hof, gendercheck;

    /**
     * The list is stored as given; only setAttendanceList drops received cards.
     */
    public RecyclerAdapter_NotIssuedCards_Report(Context context, List<RationCard> attendanceList) {
        this.context = context;
        this.attendanceList = attendanceList;
    }


    /**
     * removeIf edits the passed list itself, so the caller's own list also loses the received
     * cards.
     */
    public void setAttendanceList(List<RationCard> attendanceList) {

        // Keep only cards that have not been received yet
        attendanceList.removeIf(s -> s.getRiceCards().getCardReceivedDate() != null);
        this.attendanceList = attendanceList;
        // The whole list is refreshed, since removal changes the row count and positions.
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notissuedcards_report_item, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        riceCardlist = attendanceList.get(position).getRiceCards();
        list = attendanceList.get(position).getMemberDetails();

        // Reset first so a card with no "SELF" member leaves hof null instead of carrying over the
        // previous row's name; if several members are "SELF", the last one in the list wins.
        hof = null;
        for(RationCardMemberDetail detail : list){
            gendercheck = detail.getRelationship().getName();
            if(gendercheck.equals("SELF")){
                hof = detail.getMemberNameEn();
            }
        }
        cardrecevied = riceCardlist.getCardReceivedDate();
        // Set on every bind, received or not, so a recycled row never keeps another card's number
        // and head of family.
        holder.ricecard.setText(attendanceList.get(position).getRiceCardNo());
        holder.headofthefamily.setText(hof);

        // Each bind replaces the old listener; the card number is looked up from the list at click
        // time.
        holder.ricecard.setOnClickListener(v -> {
            Intent intent = new Intent(context, IssueCardActivity.class);
            intent.putExtra("riceCardNo", attendanceList.get(position).getRiceCardNo());
            // Needed for startActivity when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });

        holder.lins1.setBackground(ContextCompat.getDrawable(context, R.drawable.cus_background_design));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows rather than failing.
        if(attendanceList == null){
            return 0;
        }else{
            return attendanceList.size();
        }
    }
    public class MyviewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView ricecard, headofthefamily;
        LinearLayout lins1;


        /**
         * View lookups run once per inflated row and are reused when the holder is recycled.
         */
        public MyviewHolder(@NonNull View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cdview);
            lins1 = itemView.findViewById(R.id.lins1);
            ricecard = itemView.findViewById(R.id.ricecard);
            headofthefamily = itemView.findViewById(R.id.headofthefamily);
        }
    }
}
