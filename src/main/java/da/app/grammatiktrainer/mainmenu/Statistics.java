/*
 * Shows the running totals of correct and wrong answers read from the settings file, and lets the
 * user reset them. readSettings fills mCorrect and mWrong before the layout is set; onCreate then
 * passes the total and the correct count to the bar view and the text view. The reset button
 * writes zeros through Settings and sets both views to zero. The back button starts
 * GrammatikTrainer.
 */
package da.app.grammatiktrainer.mainmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import da.app.grammatiktrainer.GrammatikTrainer;
import da.app.grammatiktrainer.R;
import da.app.grammatiktrainer.func.AdMob;
import da.app.grammatiktrainer.func.Logger;
import da.app.grammatiktrainer.func.Settings;
import da.app.grammatiktrainer.ui.MyButton;
import da.app.grammatiktrainer.ui.StatisticsBarView;
import da.app.grammatiktrainer.ui.StatisticsStatsView;
import da.app.grammatiktrainer.ui.Title;

import java.io.FileInputStream;

/**
 * Info Screen showing statistics data
 */
public class Statistics extends Activity {
    
    private StatisticsBarView mBarView;
    private StatisticsStatsView mBarStats;
    /**
     * Both counts stay 0 when the file is missing or unreadable, so the views then show a total of
     * 0.
     */
    private int mCorrect = 0;
    private int mWrong = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the setStats calls below, which read the counts. It touches no views, so
        // it can run before setContentView.
        this.readSettings();
        this.setContentView(R.layout.statistics);
        
        /* Display title */
        Title title = (Title)this.findViewById(R.id.title_layout);
        title.setText(getResources().getString(R.string.statistics_title));
        title.setIcon(R.drawable.symbol_statistics);
        
        /* display diagram */
        this.mBarView = (StatisticsBarView)this.findViewById(R.id.barImage);
        
        /* statistics text */
        this.mBarStats = (StatisticsStatsView)this.findViewById(R.id.barStats);
        
        /* reset button */
        final MyButton buttonReset = (MyButton)this.findViewById(R.id.resetButton);
        buttonReset.setText(R.string.statistics_button_reset);
        buttonReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Statistics.this.resetSettings();
            }
        });
        
        /* set stats */
        this.mBarView.setStats(mCorrect+mWrong, mCorrect);
        this.mBarStats.setStats(mCorrect+mWrong, mCorrect);
        
        /* exit button */
        final MyButton buttonGrammatik = (MyButton)this.findViewById(R.id.buttonBack);
        buttonGrammatik.setText(R.string.statistics_button_grammatik);
        buttonGrammatik.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Statistics.this, GrammatikTrainer.class);
                // A new GrammatikTrainer instance is started with request code ACTIVITY_MAIN_MENU;
                // this screen is not finished.
                Statistics.this.startActivityForResult(i, MainMenu.ACTIVITY_MAIN_MENU);
            }
        });
        
        /* Add ads */
        LinearLayout layout = (LinearLayout)this.findViewById(R.id.mainLayout);
        new AdMob(this, layout);
    }
    
    /**
     * read user statistics settings
     */
    private void readSettings() {
        this.mCorrect = 0;
        this.mWrong = 0;
        /* read settings */
        try {
            // Any exception, such as a missing file, too few fields after the split, or a
            // non-number, is caught and logged. A count already parsed before the failure is kept.
            final FileInputStream in = this.openFileInput(Settings.SETTINGS_FILE);
            
            // split treats Settings.SEPARATOR as a regular expression, and the two counts are
            // taken from their fixed positions.
            final String[] values = Settings.readSettings(in).split(Settings.SEPARATOR);
            
            this.mCorrect = Integer.parseInt(values[Settings.CORRECT_ANSWERS_POSITION]);
            this.mWrong = Integer.parseInt(values[Settings.WRONG_ANSWERS_POSITION]);  
        }
        catch (Exception e) {
            Logger.debug("opening settings file ERROR - no statistics");
            e.printStackTrace();
        }
    }
    
    /**
     * reset statistics settings
     */
    private void resetSettings() {
        // The file is written first, then both views are set to zero. mCorrect and mWrong keep
        // their old values.
        Settings.writeStatisticsSettings(this, 0, 0);
        
        /* set stats */
        this.mBarStats.setStats(0, 0);
        this.mBarView.setStats(0, 0);
    }
}
