/*
 * Shows a list of RationCard entries as rows inflated from the ekyc_report_item layout. The list
 * is kept by reference, and setAttendanceList swaps it and redraws every row. The row count comes
 * from the list's size.
 */
package com.example.volunteer_app_1.retrofit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.POJO1.RationCard;
import com.example.volunteer_app_1.R;

import java.util.List;

public class RecyclerAdapter_Dashboard extends RecyclerView.Adapter<RecyclerAdapter_Dashboard.MyviewHolder> {
    List<RationCard> attendanceList;
    Context context;
    public RecyclerAdapter_Dashboard(Context appComponent, List<RationCard> attendanceList) {
        this.context = appComponent;
        this.attendanceList = attendanceList;

    }


    /**
     * Only the reference is stored, not a copy. Later changes the caller makes to the same list
     * show up only after another notify call.
     */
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

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data has
        // arrived.
        if (attendanceList == null) {
            return 0;
        }
        return attendanceList.size();
    }


    public class MyviewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView ricecard,headofthefamily;
        LinearLayout lins1;
        /**
         * Views are looked up once when a row is inflated, and recycled rows reuse these
         * references instead of searching again.
         */
        public MyviewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cdview);
            lins1= itemView.findViewById(R.id.lins1);
            ricecard = itemView.findViewById(R.id.ricecard);
            headofthefamily = itemView.findViewById(R.id.headofthefamily);


        }



    }
}
