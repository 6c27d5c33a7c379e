// Stand-in for Toaster's SystemToast (not served; the shrinker put it in package toast): a framework toast.
package toast;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToast;

/**
 * Forwards each IToast call to a framework Toast; setText changes only a message TextView in the
 * view given to setView, and otherwise does nothing.
 */
public class SystemToast implements IToast {
    private final Toast toast;
    private View view;

    public SystemToast(Context context) {
        toast = new Toast(context);
    }

    @Override
    public void show() {
        toast.show();
    }

    @Override
    public void cancel() {
        toast.cancel();
    }

    @Override
    public void setText(CharSequence text) {
        TextView message = view == null ? null : view.findViewById(android.R.id.message);
        if (message == null && view instanceof TextView) {
            message = (TextView) view;
        }
        if (message != null) {
            message.setText(text);
        }
    }

    @Override
    public void setView(View view) {
        this.view = view;
        toast.setView(view);
    }

    @Override
    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public void setMargin(float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
    }
}
