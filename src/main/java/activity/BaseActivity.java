package activity;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the neon screens. */
public class BaseActivity extends AppCompatActivity {
}
