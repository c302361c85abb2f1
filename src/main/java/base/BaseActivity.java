package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the editor screens: an AppCompatActivity whose action bar the screens hide.
 */
public class BaseActivity extends AppCompatActivity {
}
