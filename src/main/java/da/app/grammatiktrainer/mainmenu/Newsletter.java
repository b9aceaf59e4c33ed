/*
 * Info screen that shows its title and wires one image to open a link, read from a string
 * resource, through an ACTION_VIEW intent.
 */
package da.app.grammatiktrainer.mainmenu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import da.app.grammatiktrainer.R;
import da.app.grammatiktrainer.ui.Title;

/**
 * Info Screen showing newsletter data
 */
public class Newsletter extends Activity {
    
    private EditText mEmailAdress;
    private EditText mFirstName;
    private EditText mLastName;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsletter);
        
        /* View title */
        Title title = (Title)findViewById(R.id.title_layout);
        title.setText(getResources().getString(R.string.newsletter_title));
        title.setIcon(R.drawable.symbol_newsletter);
        
        /* Menu item for open a url */
        ImageView facebook = (ImageView)findViewById(R.id.facebookButton);
        // The listener is an anonymous class, so it needs Newsletter.this to call getString, while
        // startActivity resolves to the outer activity's method. If no app can view the link,
        // startActivity throws.
        facebook.setOnClickListener(new View.OnClickListener() {   
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(Newsletter.this.getString(R.string.facebook_fun)));
                startActivity(i);
            }
        });
    }
}
