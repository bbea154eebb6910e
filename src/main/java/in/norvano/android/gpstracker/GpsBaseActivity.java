/*
 * Base activity that wraps its context with ViewPump, shows Toasty messages and starts other
 * activities. Extras always travel under the keys "data" and "ex_data". They are JSON from the
 * given Gson, or raw strings in the deprecated variant, so a receiving activity reads the same two
 * keys either way.
 */
package in.norvano.android.gpstracker;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

public class GpsBaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before any view is inflated, lets ViewPump's interceptors act on every
        // view this activity creates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void showSuccessMessage(String msg) {
        Toasty.success(this, msg, Toast.LENGTH_LONG, true).show();
    }

    public void showWarningMessage(String msg) {
        Toasty.warning(this, msg, Toast.LENGTH_LONG, true).show();
    }

    public void showInfoMessage(String msg) {
        Toasty.info(this, msg, Toast.LENGTH_LONG, true).show();
    }

    /**
     * Uses the warning style with Toast.LENGTH_SHORT; the other messages use LENGTH_LONG.
     */
    public void showShortMessage(String msg) {
        Toasty.warning(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    public void showErrorMessage(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_LONG, true).show();
    }

    public void startActivityOptionalFinish(Class<?> cls, boolean finish) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        // finish runs after startActivity, so the new activity is already requested when this one
        // closes.
        if (finish) finish();
    }

    @Deprecated
    public void startActivityWithExtras(String firstExtra, String secondExtra,
                                        Class<?> cls, boolean finish) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("data", firstExtra);
        intent.putExtra("ex_data", secondExtra);
        startActivity(intent);
        if (finish) finish();
    }

    /**
     * Each non-null extra is serialized with its runtime class, so fields of a subclass are
     * written even though T and V are erased. A null extra leaves its key absent instead of
     * storing null.
     */
    public <T, V> void startActivityWithData(Gson jsonParser, T firstExtra,
                                             V secondExtra, Class<?> cls, boolean finish) {
        Intent intent = new Intent(this, cls);
        if (firstExtra != null) intent.putExtra("data", jsonParser.toJson(firstExtra,
                firstExtra.getClass()));
        if (secondExtra != null) intent.putExtra("ex_data", jsonParser.toJson(secondExtra,
                secondExtra.getClass()));
        startActivity(intent);
        if (finish) finish();
    }

    /**
     * Starts cls with no extras; the result comes back to onActivityResult with requestCode.
     */
    public void startActivityForResultSimple(Class cls, int requestCode){
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * Same encoding as startActivityWithData, but the started activity's result returns to
     * onActivityResult with requestCode.
     */
    public  <T,V> void startActivityForResultWithData(Gson jsonParser, T firstExtra,
                                               V secondExtra, Class<?> cls,
                                               int requestCode) {
        Intent intent = new Intent(this, cls);
        if (firstExtra != null) intent.putExtra("data", jsonParser.toJson(firstExtra, firstExtra.getClass()));
        if (secondExtra != null) intent.putExtra("ex_data", jsonParser.toJson(secondExtra, secondExtra.getClass()));
        startActivityForResult(intent, requestCode);
    }
}
