package shared.common.app.toolbar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that set their own Toolbar as the action bar.
 */
public class ToolbarActivity extends AppCompatActivity {
}
