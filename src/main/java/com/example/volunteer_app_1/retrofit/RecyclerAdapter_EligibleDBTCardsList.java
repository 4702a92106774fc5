/*
 * Lists ration cards for DBT, showing a serial number, card number, head of family, a mobile
 * number and whether DBT consent was given. Tapping a card number opens DBTCardActivity with the
 * card number and the head-of-family name. Each bind scans the card's members once for the SELF
 * member and the mobile number, then reads the card's DBT details for the consent column. Fields
 * such as hof, list and mobileNo are shared by every bind and hold the last bound row's values.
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

import com.example.volunteer_app_1.POJO1.ApplicationMemberDetails;
import com.example.volunteer_app_1.POJO1.RationCard;
import com.example.volunteer_app_1.POJO1.RationCardMemberDetail;
import com.example.volunteer_app_1.POJO1.RiceCardDBTDetails;
import com.example.volunteer_app_1.R;
import com.example.volunteer_app_1.activities.DBTCardActivity;

import java.util.List;

public class RecyclerAdapter_EligibleDBTCardsList extends RecyclerView.Adapter<RecyclerAdapter_EligibleDBTCardsList.MyviewHolder> {
    List<RationCard> riceCardsList;
    Context context;
    String hof,gendercheck,mobileno,mobileNo;
    List<RationCardMemberDetail> list;
    List<RationCardMemberDetail>rcmemberList;
    List<ApplicationMemberDetails>applicationMemberDetails;
    public static ApiInterface apiInterface;
    int urbanRural;
    RationCard cardpojo=null;
    RiceCardDBTDetails rcDbtDetails;
    public RecyclerAdapter_EligibleDBTCardsList(Context appComponent, List<RationCard> riceCardsList) {
        this.context = appComponent;
        this.riceCardsList = riceCardsList;

    }

    public void setRiceCardsList(List<RationCard> riceCardsList) {
        this.riceCardsList = riceCardsList;
        notifyDataSetChanged();
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dbt_cards_eligibility_details, parent, false);

        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyviewHolder holder, int position) {

        urbanRural = riceCardsList.get(position).getUrbanRural();

        list =   riceCardsList.get(position).getMemberDetails();
        // hof is a field, so it is reset here. A card with no SELF member then shows null rather
        // than a name left over from a previously bound row.
        hof = null;
        for (RationCardMemberDetail list : list) {
            gendercheck = list.getRelationship().getName();
            if(gendercheck.equals("SELF")) {
                hof=list.getMemberNameEn();
            }
            // mobileNo is reassigned for every member, so after the loop it holds the last
            // member's number, or NA when that member has none. For example, with two members
            // where the first has a number and the second has none, the row shows NA.
            mobileNo =list.getMobileNo();
            if (mobileNo==null){
                mobileNo="NA";
            }
        }
//Set DBT status
        if (riceCardsList.get(position).getDbtDetails()!=null && riceCardsList.get(position).getDbtDetails().getIsDbtAccepted() != null) {

            // There are three outcomes: Yes when isDbtAccepted is true, No when it is false, and
            // an empty cell when the card has no DBT details or the flag is null. Checking both
            // for null first keeps the unboxing here from failing.
            if (riceCardsList.get(position).getDbtDetails().getIsDbtAccepted()) {
                holder.consentsubmitted.setText("Yes");
            } else {
                holder.consentsubmitted.setText("No");
            }
        } else {
            holder.consentsubmitted.setText("");
        }
        holder.ricecard.setText(riceCardsList.get(position).getRiceCardNo());
        holder.headofthefamily.setText(hof);
        holder.mobileNo.setText(mobileNo);
        // Serial numbers start at one: the row at position 0 shows 1.
        holder.sNoTv.setText(""+(position + 1));
        holder.ricecard.setOnClickListener(view -> {
            // The head-of-family name is looked up again at tap time, into a local variable. The
            // hof field is not used because by then it holds whichever row was bound last.
            String hofNameDbt = null;
            list = riceCardsList.get(position).getMemberDetails();
            for (RationCardMemberDetail list : list) {
                gendercheck = list.getRelationship().getName();
                if (gendercheck.equals("SELF")) {
                     hofNameDbt = list.getMemberNameEn();
                    System.out.println("hofNameDbt====="+hofNameDbt);
                }
            }
            Intent inte = new Intent(context, DBTCardActivity.class);
            inte.putExtra("riceCardNo",riceCardsList.get(position).getRiceCardNo());
            inte.putExtra("hofName",hofNameDbt);
            // This flag is needed because the stored context need not be an Activity, and starting
            // an activity from another kind of context requires a new task.
            inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(inte);
        });
        System.out.println("Ricecardno value------- " + riceCardsList.get(position).getRiceCardNo());
        holder.linearLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.cus_background_design));

    }

    @Override
    public int getItemCount() {
        if (riceCardsList == null) {
            return 0;
        }
        return riceCardsList.size();
    }


    public class MyviewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView sNoTv,ricecard,headofthefamily,consentsubmitted,mobileNo;
        LinearLayout linearLayout;
        public MyviewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cdview);
            linearLayout= itemView.findViewById(R.id.lins1);
            ricecard = itemView.findViewById(R.id.ricecard);
            headofthefamily = itemView.findViewById(R.id.headofthefamily);
            consentsubmitted= itemView.findViewById(R.id.consentsubmitted);
            mobileNo=itemView.findViewById(R.id.mobileNo);
            sNoTv = itemView.findViewById(R.id.sNoTv);

        }



    }
}
