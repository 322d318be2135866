/*
 * Shows the hard-level high score table for the category chosen in HighScores_Main as four
 * parallel string columns fed to a GameListAdapter. onCreateView must run first: it builds the
 * adapter over the four lists and loads the column labels that onResume writes as the header row.
 * Every onResume rebuilds the table from the database, and HighScoresMenuListener also calls
 * onResume on this page to reload it after deleting scores.
 */
package app.highscores;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.database.AnimalDatabaseHelper;

import fruits.and.vegetables.toddler.R;
import fruits.and.vegetables.toddler.game.highscores.HighScores_Main;

import games.GameListAdapter;

import androidx.fragment.app.ListFragment;

import java.util.ArrayList;

public class HardHighScoresFragment extends ListFragment {
    public int difficulty = 1;
    public final ArrayList<String> positions = new ArrayList<>();
    public final ArrayList<String> scores = new ArrayList<>();
    public final ArrayList<String> times = new ArrayList<>();
    public final ArrayList<String> tries = new ArrayList<>();
    public GameListAdapter adapter;
    public String scoreLabel;
    public String timeLabel;
    public String triesLabel;

    public HardHighScoresFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Captured once when the view is created; onResume reads only this, so a later categoryId
        // change shows after the view is recreated.
        this.difficulty = HighScores_Main.categoryId;
        this.adapter = new GameListAdapter(getActivity(), this.positions, this.scores, this.times, this.tries);
        this.timeLabel = getResources().getString(R.string.mTime);
        this.scoreLabel = getResources().getString(R.string.mScore);
        this.triesLabel = getResources().getString(R.string.mTries);
        return layoutInflater.inflate(R.layout.game_highscores, viewGroup, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A null adapter means onCreateView has not run yet, so the clear is skipped and
        // setListAdapter receives null.
        ArrayAdapter<?> arrayAdapter = this.adapter;
        if (arrayAdapter != null) {
            arrayAdapter.clear();
            this.adapter.notifyDataSetChanged();
        }
        setListAdapter(this.adapter);
        // Row 0 is the header of column labels, so ranks in the position column start at index 1.
        this.positions.add("  ");
        this.scores.add(this.scoreLabel);
        this.times.add(this.timeLabel);
        this.tries.add(this.triesLabel);
        AnimalDatabaseHelper animalDatabaseHelper = new AnimalDatabaseHelper(getActivity());
        animalDatabaseHelper.openReadableDatabase();
        // Level 3 is the same value HighScoresMenuListener passes to deleteScores for delete_hard;
        // columns 1, 2 and 4 are read as score, time and tries.
        Cursor scores = animalDatabaseHelper.getScores(3, this.difficulty);
        if (scores.moveToFirst()) {
            int i = 0;
            do {
                int score = scores.getInt(1);
                String time = scores.getString(2);
                int tryCount = scores.getInt(4);
                i++;
                // Example: two records give positions "  ", "1) ", "2) ", and a stored try count
                // of 7 becomes "  7  ".
                this.positions.add(i + ") ");
                this.scores.add(String.valueOf(score));
                this.times.add(time + " ");
                this.tries.add("  " + tryCount + "  ");
            } while (scores.moveToNext());
        }
        // Both the cursor and the helper are created and closed within each resume, so nothing
        // stays open between visits.
        scores.close();
        animalDatabaseHelper.close();
    }
}
