/*
 * List adapter that shows each score record as a numbered row, reusing recycled rows and inflating
 * item_leaderboard only when none is offered.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnonex.optimizer.ramcleaner.R;

class LeaderboardAdapter extends RecordListAdapter<PointRecord> {

    LeaderboardAdapter(Context context) {
        super(context, R.layout.item_leaderboard);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getAdapterContext()).inflate(getLayoutId(), null, false);
        }
        PointRecord record = getItem(position);
        TextView textId = (TextView) ViewUtils.find(convertView, R.id.tv_id);
        TextView textPoint = (TextView) ViewUtils.find(convertView, R.id.tv_point);
        // Rank is the list position plus one, e.g. position 0 shows "1."; the adapter does no
        // sorting of its own, so rank follows the order of the supplied records.
        textId.setText((position + 1) + ".");
        textPoint.setText(String.valueOf(record.point));
        return convertView;
    }
}
