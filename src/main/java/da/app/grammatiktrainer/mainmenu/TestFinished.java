/*
 * Result screen shown after a test. It reads the test's correct and total counts from the intent,
 * adds them to the totals stored in the settings file and writes the totals back. It then shows
 * both the test result and the new totals. onCreate calls saveSettings before createStats, because
 * createStats reads mTotalCorrect and mTotalWrong, which saveSettings fills. Two buttons start
 * Tester again, one with the REUSE_TEST flag and one with NEXT_TEST.
 */
package da.app.grammatiktrainer.mainmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import da.app.grammatiktrainer.R;
import da.app.grammatiktrainer.func.AdMob;
import da.app.grammatiktrainer.func.Logger;
import da.app.grammatiktrainer.func.Settings;
import da.app.grammatiktrainer.ui.MyButton;
import da.app.grammatiktrainer.ui.ResultStats;
import da.app.grammatiktrainer.ui.Title;

import java.io.FileInputStream;

/**
 * Info Screen showing exercise result data
 */
public class TestFinished extends Activity {
    
    /**
     * Keys of the intent extras. onCreate reads CORRECT_ANSWERS and QUESTIONS_TOTAL as ints, which
     * default to 0 when absent.
     */
    public static final String TEST_NAME = "testName";
    public static final String CORRECT_ANSWERS = "correctAnswers";
    public static final String QUESTIONS_TOTAL = "questionsTotal";
    
    private int mTotalCorrect = 0;
    private int mTotalWrong = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);
        
        this.createTitle();
        
        /* initialize statistics data */
        this.mTotalCorrect = 0;
        // The totals are zeroed before saveSettings, so a failed read leaves them at 0.
        this.mTotalWrong = 0;
        
        /* extract result stats */
        final Bundle extras = getIntent().getExtras(); 
        // The intent must carry extras, because getExtras returns null otherwise and getInt would
        // then throw.
        final int correctAnswers = extras.getInt(CORRECT_ANSWERS);
        final int totalAnswers = extras.getInt(QUESTIONS_TOTAL);
        // Wrong answers are derived, not passed in; for example, 8 correct of 10 total stores 2
        // wrong.
        this.saveSettings(correctAnswers, totalAnswers-correctAnswers);
        
        this.createStats(correctAnswers, totalAnswers);
        
        this.createButtons();
        
        /* Add Ads */
        LinearLayout layout = (LinearLayout)this.findViewById(R.id.mainLayout);
        new AdMob(this, layout);
    }
    
    /* update user settings */
    public void saveSettings(int correctAnswers, int wrongAnswers) {
        
        // On a first run no file exists. The exception is caught and the totals stay 0, so this
        // test's counts become the new totals.
        try {
            final FileInputStream in = this.openFileInput(Settings.SETTINGS_FILE);
            final String[] values = Settings.readSettings(in).split(Settings.SEPARATOR);
            
            this.mTotalCorrect = Integer.parseInt(values[Settings.CORRECT_ANSWERS_POSITION]);
            this.mTotalWrong = Integer.parseInt(values[Settings.WRONG_ANSWERS_POSITION]);  
        }
        catch (Exception e) {
            Logger.debug("opening settings file ERROR - creating new settings file");
            e.printStackTrace();
        }
        
        // The old totals and this test's counts are added as plain ints with no bound, then
        // written back through Settings.
        this.mTotalCorrect += correctAnswers;
        this.mTotalWrong += wrongAnswers;
        
        /* write settings */
        Settings.writeStatisticsSettings(this, this.mTotalCorrect, this.mTotalWrong);
    }
    
    private void createButtons() {
        final MyButton buttonRepeat = (MyButton)this.findViewById(R.id.buttonRepeat);
        buttonRepeat.setText(R.string.result_button_repeat);
        buttonRepeat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(TestFinished.this, Tester.class);
                i.putExtra(Tester.REUSE_TEST, true);
                // Only the REUSE_TEST flag is sent, with no book, lesson or theme id; the request
                // code is ACTIVITY_START_TEST.
                TestFinished.this.startActivityIfNeeded(i, MainMenu.ACTIVITY_START_TEST);
            }
        });
        
        final MyButton buttonNext = (MyButton)this.findViewById(R.id.buttonNext);
        buttonNext.setText(R.string.result_button_next);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(TestFinished.this, Tester.class);
                i.putExtra(Tester.NEXT_TEST, true);
                // The same call as the repeat button, but this one sends NEXT_TEST instead of
                // REUSE_TEST.
                TestFinished.this.startActivityIfNeeded(i, MainMenu.ACTIVITY_START_TEST);
            }
        });
    }
    
    private void createStats(int correctAnswers, int totalAnswers) {
        final ResultStats resultStats = (ResultStats)this.findViewById(R.id.statsView);
        // Argument order is overall total, overall correct, test total, test correct. For example,
        // totals of 15 correct and 5 wrong with a test of 8 of 10 give setStats(20, 15, 10, 8).
        resultStats.setStats(this.mTotalCorrect + this.mTotalWrong, this.mTotalCorrect, totalAnswers, correctAnswers);
    }
    
    private void createTitle() {
        /* Display title */
        Title title = (Title)this.findViewById(R.id.title_layout);
        title.setText(getResources().getString(R.string.result_title));
        title.setIcon(R.drawable.symbol_level);
    }
}
