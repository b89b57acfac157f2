/*
 * Leaderboard dialog listing PointDatabase records through a LeaderboardAdapter in a ListView,
 * with an exit button that dismisses it. The adapter is filled in the constructor, before
 * createContentView attaches it to the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.pelnonex.optimizer.ramcleaner.R;

import java.util.List;

public class LeaderboardDialog extends AbstractDialog {
    private LeaderboardAdapter adapter;

    public LeaderboardDialog(Context context) {
        super(context);
        adapter = new LeaderboardAdapter(getContext());
        List<PointRecord> pointRecords = PointDatabase.getInstance().getPoints();
        // pad the list with empty records up to ten rows
        int missing = 10 - pointRecords.size();
        // With 3 stored records missing is 7, giving 10 rows; with 10 or more it is zero or
        // negative and nothing is added.
        for (int i = 0; i < missing; i++) {
            pointRecords.add(new PointRecord());
        }
        adapter.setRecords(pointRecords);
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_leaderboard, null, false);
        ImageButton closeBtn = view.findViewById(R.id.btn_exit);
        closeBtn.setOnClickListener(new CloseClickListener(this));
        ListView listView = view.findViewById(R.id.lv_leaderboard);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }
}
