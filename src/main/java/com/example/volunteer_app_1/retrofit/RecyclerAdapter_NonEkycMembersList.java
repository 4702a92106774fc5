/*
 * Lists family members still awaiting eKYC, one row each with card number, name, date of birth and
 * age, and opens EKYCActivity for the member's card when its number is tapped. setAttendanceList
 * removes members whose isEkycDone value equals the string "true" before showing the list. Each
 * bind parses the date of birth and passes it to getAge. A date that is missing, fails to parse or
 * lies in the future leaves both the date and age cells empty.
 */
package com.example.volunteer_app_1.retrofit;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RecyclerAdapter_NonEkycMembersList extends RecyclerView.Adapter<RecyclerAdapter_NonEkycMembersList.MyviewHolder> {
    List<RationCardMemberDetail> attendanceList;
    Context context;
    String isEkycDone,member_name,member_dob,dates;
    TextView dobages;
    String ricecardno;
    List<RationCardMemberDetail> list;
    RationCard memberpojo=null;
    public RecyclerAdapter_NonEkycMembersList(Context appComponent, List<RationCardMemberDetail> memberList) {
        this.context = appComponent;
        this.attendanceList = memberList;

    }

    public void setAttendanceList(List<RationCardMemberDetail> attendanceList) {
        // removeIf changes the list passed in, so the caller's own list loses these members too. A
        // list given through the constructor is shown without this filtering.
        attendanceList.removeIf(s -> s.getIsEkycDone().equals("true"));
        this.attendanceList = attendanceList;
        notifyDataSetChanged();
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_nonekyc_members_list, parent, false);

        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyviewHolder holder, int position) {

        try {
            holder.ricecard.setText(attendanceList.get(position).getRiceCardNo());
            holder.memberName.setText(attendanceList.get(position).getMemberNameEn());
            String dateOfBirth = attendanceList.get(position).getMemberDob();
            if(dateOfBirth !=null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Parsing and then formatting with the same pattern normalises the text.
                // SimpleDateFormat by default accepts single-digit month and day fields and
                // ignores trailing characters, so a value with one-digit month and day, or with a
                // time after the date, is shown with two-digit fields and no time.
                Date date = dateFormat.parse(dateOfBirth);
                dates = new SimpleDateFormat("yyyy-MM-dd").format(date);
                holder.memberDOB.setText(dates);

                // getAge parses the reformatted string again. A birth date after today makes it
                // throw IllegalArgumentException, which the catch below handles.
                int result =  getAge(dates);
                holder.dobage.setText(""+result);
            }else{
                holder.memberDOB.setText(null);
                holder.dobage.setText(null);
            }

        }catch (final java.text.ParseException | IllegalArgumentException e) {
            Log.i("Exception message","Date ParseException occurred.");
            // As for a missing date, both fields are cleared so a recycled row does not keep a
            // previous member's date and age.
            holder.memberDOB.setText(null);
            holder.dobage.setText(null);
        }


        holder.ricecard.setOnClickListener(view -> {
            Intent inte = new Intent(context, EKYCActivity.class);
            inte.putExtra("riceCardNo",attendanceList.get(position).getRiceCardNo());
            inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(inte);
        });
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
        TextView ricecard,memberName,memberDOB,dobage;
        LinearLayout lins1;
        public MyviewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cdview);
            lins1= itemView.findViewById(R.id.lins1);
            ricecard = itemView.findViewById(R.id.ricecard);
            memberName = itemView.findViewById(R.id.memberName);
            memberDOB = itemView.findViewById(R.id.memberDOB);
            dobage = itemView.findViewById(R.id.dobage);

        }

    }

    public int getAge(String actualDob) {
        int age = 0;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date_dob = dateFormat.parse(actualDob);
            // now holds the current moment and now1 the birth date. Both come from getInstance, so
            // they use the same default time zone and calendar.
            Calendar now = Calendar.getInstance();
            Calendar now1 = Calendar.getInstance();
            now1.setTime(date_dob);
            // This exception is not caught here; onBindViewHolder catches it along with
            // ParseException.
            if(now1.after(now)){
                throw new IllegalArgumentException("Date of birth is outof current date");
            }
            // The age starts as the difference in years and drops by one if this year's birthday
            // is still ahead. For example, with a year difference of 30, a birth month after the
            // current month, or the same month with a later day, gives 29.
            int year1 = now.get(Calendar.YEAR);
            int year2 = now1.get(Calendar.YEAR);
            age = year1 - year2;
            int month1 = now.get(Calendar.MONTH);
            int month2 = now1.get(Calendar.MONTH);
            if (month2 > month1) {
                age--;
            } else if (month1 == month2) {
                int day1 = now.get(Calendar.DAY_OF_MONTH);
                int day2 = now1.get(Calendar.DAY_OF_MONTH);
                if (day2 > day1) {
                    age--;
                }
            }
        } catch (ParseException e) {
            // A parse failure is printed and 0 is returned. Calls from onBindViewHolder do not
            // reach this, because the string they pass was produced by the same format.
            e.printStackTrace();
        }
        return age;
    }

}
