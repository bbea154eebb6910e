/*
 * Lists a user's geofences and lets them create, edit, recolour, preview and delete one through a
 * dialog. Startup is chained: onStart loads calendars, showCalendarEvents prepends a "No Value"
 * entry and builds calendarMap, and only then asks the list presenter for geofences, which arrive
 * in bindGeofenceList. The dialog shares state with later callbacks through currentGeofence,
 * geofenceType, drawingOption and drawingData. It first clears them, then findTypeIndex refills
 * them from the stored WKT area. Drawing goes to the map drawing screen under request 1090,
 * optionally after a vehicle search under 1091, and onActivityResult writes the drawn shape back
 * as WKT before Save hands the geofence to the edit presenter.
 */
package in.norvano.android.gpstracker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.bkhezry.mapdrawingtools.model.DataModel;
import com.github.bkhezry.mapdrawingtools.model.DrawingOption;
import com.github.bkhezry.mapdrawingtools.model.DrawingOptionBuilder;
import com.github.dhaval2404.colorpicker.model.ColorShape;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.adapters.GeofenceQuickAdapter;
import in.norvano.android.gpstracker.holders.DialogMultiTextViewSpinnerHolder;
import in.norvano.android.gpstracker.mvp.model.Calendar;
import in.norvano.android.gpstracker.mvp.model.DeviceForGeofenceCreation;
import in.norvano.android.gpstracker.mvp.model.Geofence;
import in.norvano.android.gpstracker.mvp.model.GeofenceCircle;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.UserPermissions;
import in.norvano.android.gpstracker.utils.UiHelper;

import com.github.dhaval2404.colorpicker.MaterialColorPickerDialog;
import app.di.CalendarModule;
import app.di.NetworkModule;
import app.di.GeofenceListModule;
import app.di.GeofenceEditModule;
import cn.pedant.SweetAlert.SweetAlertDialog;
import app.geo.GeoUtils;
import app.injection.AppComponent;
import app.injection.GeofenceCollectionComponent;
import com.google.gson.Gson;
import com.github.dhaval2404.colorpicker.listener.ColorListener;
import presenter.CalendarPresenter;
import presenter.GeofenceEditPresenter;
import presenter.GeofenceListPresenter;
import app.mvp.view.CalendarView;
import app.mvp.view.GeofenceListView;
import app.mvp.view.GeofenceView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

/**
 * Acts as the view for the list, edit and calendar presenters, which report their results through
 * the show and hide methods below.
 */
public class ERTH_GeofenceCollectionActivity extends BaseActivity implements GeofenceListView, GeofenceView, CalendarView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.buttonAdd)
    FloatingActionButton buttonAdd;

    /**
     * Geofence the open dialog edits; it is set near the end of showGeofenceDialog, and the
     * drawing result, View and Save all write its area through it.
     */
    private Geofence currentGeofence;
    /**
     * Internal type key: "geofenceCircle", "geofencePolygon" or "geofencePolyline". It is null
     * only between the dialog's reset and findTypeIndex, which sets it on every path; the type
     * spinner changes it afterwards.
     */
    private String geofenceType;
    /**
     * Shape chosen on Edit, kept so that a vehicle picked in the 1091 result can start the same
     * drawing.
     */
    DrawingOption.DrawingType drawingOption;
    /**
     * Shape points, either decoded from the stored area in findTypeIndex or returned by the
     * drawing screen; null means no area, and View and Save then refuse with a message.
     */
    DataModel drawingData;

    /**
     * Spinner labels from R.array.geofenceType; toTypeName produces the upper-case form looked up
     * in this list.
     */
    List<String> geofenceTypes;
    /**
     * Calendars from the presenter with a "No Value" entry inserted at index 0, which
     * setupCalendarSpinner uses as its default selection.
     */
    private List<Calendar> calendars;
    /**
     * The same calendars keyed by id in list order, handed to each new list adapter.
     */
    private LinkedHashMap<Long, Calendar> calendarMap;

    @Inject
    public User user;

    @Inject
    public GeofenceListPresenter geofenceListPresenter;

    @Inject
    public GeofenceEditPresenter geofenceManager;

    @Inject
    public CalendarPresenter calendarPresenter;

    @Inject
    public Gson gson;

    /**
     * Rebuilt by bindGeofenceList on every list result; removeFromList edits its data list in
     * place.
     */
    GeofenceQuickAdapter geofenceAdapter;

    /**
     * Views of the currently open dialog, replaced each time a dialog is built.
     */
    DialogMultiTextViewSpinnerHolder dialogHolder;

    @Inject
    public AppStates appStates;

    /**
     * Requires drawingData with at least one point. The first point is the centre and the radius
     * comes from app.geo GeoUtils.arraySegmentLength over all points; for a circle rebuilt in
     * findTypeIndex those points are the centre and one edge point.
     */
    private GeofenceCircle buildCircleFromArea() {
        GeofenceCircle feature = new GeofenceCircle();
        LatLng point = drawingData.getPoints()[0];
        feature.setCenterLatitude(point.latitude);
        feature.setCenterLongitude(point.longitude);
        feature.setRadius(GeoUtils.arraySegmentLength(drawingData.getPoints()));
        return feature;
    }

    /**
     * Shows the polyline distance row only for POLYLINE; any other value, null included, hides it.
     */
    private void updateLayoutVisibility(DrawingOption.DrawingType drawingOption) {
        dialogHolder.getPolylineLinearLayout().setVisibility(drawingOption == DrawingOption.DrawingType.POLYLINE ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run after injection so the presenters exist; the calendar presenter uses attachView
     * while the other two use setView.
     */
    private void initPresenters() {
        geofenceListPresenter.setView(this);
        geofenceManager.setView(this);
        calendarPresenter.attachView(this);
    }

    /**
     * Uses the injected user's stored coordinates as the map's starting point, then closes the
     * choice dialog.
     */
    private void drawAtUserLocation(DrawingOption.DrawingType option, SweetAlertDialog dialog) {
        startDrawing(option, user.getLatitude(), user.getLongitude());
        dialog.dismiss();
    }

    /**
     * The first button picks a vehicle through the device search; the second starts drawing at the
     * user's own location.
     */
    private void showLocationSourceDialog(DrawingOption.DrawingType option) {
        showDialogWithTwoButtons("Use Vehicle location?",
                "Search vehicle to create geofence by using that location.",
                "Vehicle",
                "My location",
                dialog -> openDeviceSearch(dialog),
                dialog -> drawAtUserLocation(option, dialog));
    }

    /**
     * The picked device comes back in onActivityResult under code 1091, where drawing starts at
     * its coordinates.
     */
    private void openDeviceSearch(SweetAlertDialog dialog) {
        startActivityForResultSimple(ERTH_DeviceSearchActivity.class, 1091);

        dialog.dismiss();
    }

    /**
     * Defaults are a translucent blue fill (alpha 100 of 255) and an opaque blue stroke. A "color"
     * attribute on the edited geofence replaces both, and the fill keeps alpha 100.
     */
    private void startDrawing(DrawingOption.DrawingType option, double latitude, double longitude) {
        int fillColor = Color.argb(100, 0, 0, 255);
        int strokeColor = Color.rgb(0, 0, 255);
        if (currentGeofence != null && currentGeofence.attributesContainskey("color")) {
            fillColor = UiHelper.parseColorWithAlpha(currentGeofence.getString("color"), 100);
            strokeColor = UiHelper.parseHexColor(currentGeofence.getString("color"));
        }

        // The map opens at the given point and is told not to ask for GPS to be enabled.
        Intent saveDrawing = new DrawingOptionBuilder()
                .withLocation(latitude, longitude)
                .withFillColor(fillColor)
                .withStrokeColor(strokeColor)
                .withStrokeWidth(3)
                .withRequestGPSEnabling(Boolean.FALSE)
                .withDrawingType(option)
                .build(getApplicationContext());
        // 1090 is the request code onActivityResult checks for the drawn points.
        startActivityForResult(saveDrawing, 1090);
    }

    /**
     * Any key other than the three shape keys yields null, which callers report as unsupported.
     */
    private DrawingOption.DrawingType drawingOptionForType(String geofenceType) {
        switch (geofenceType) {
            case "geofenceCircle":
                return DrawingOption.DrawingType.CIRCLE;
            case "geofencePolygon":
                return DrawingOption.DrawingType.POLYGON;
            case "geofencePolyline":
                return DrawingOption.DrawingType.POLYLINE;
            default:
                return null;
        }
    }

    // Turns a spinner label such as "POLYGON" into the internal type key "geofencePolygon".
    private String toGeofenceType(String type) {
        return "geofence" + type.substring(0, 1).toUpperCase() + type.substring(1).toLowerCase();
    }

    /**
     * Changing the spinner only swaps the type key and the distance row; drawingData keeps the
     * earlier shape until a new drawing returns.
     */
    private void onGeofenceTypeSelected(MaterialSpinner view, int position, long id, Object item) {
        geofenceType = toGeofenceType((String) item);
        refreshLayoutVisibility();
    }

    /**
     * The layout is updated and the option stored before the location-source dialog opens, so the
     * vehicle path under 1091 can reuse drawingOption.
     */
    private void onDrawClicked(View view) {
        DrawingOption.DrawingType option = drawingOptionForType(geofenceType);
        if (option == null) {
            showMessage("Currently it's not supported!");
        } else {
            updateLayoutVisibility(option);
            drawingOption = option;
            showLocationSourceDialog(option);
        }
    }

    private void onViewClicked(Geofence geofence, View view) {
        openViewActivity(geofence);
    }

    private void onColorClicked(Geofence geofence, View view) {
        showColorPicker(geofence);
    }

    /**
     * The dialog closes even when saveGeofence only shows a message and saves nothing.
     */
    private void onSaveClicked(Geofence geofence, AlertDialog dialog, View view) {
        saveGeofence(geofence);
        dialog.dismiss();
    }

    /**
     * Order matters: shared state is cleared first, the type spinner setup calls findTypeIndex to
     * refill geofenceType and drawingData, refreshLayoutVisibility then reads the type, and
     * currentGeofence is set only after the buttons are wired.
     */
    private void showGeofenceDialog(Geofence geofence) {
        drawingData = null;
        currentGeofence = null;
        geofenceType = null;

        View dialogView = this.getLayoutInflater().inflate(R.layout.erth_dialog_double_txt_dropdown_submit, null);
        dialogHolder = new DialogMultiTextViewSpinnerHolder(dialogView);
        //create new dialog with custom layout
        AlertDialog aDialog = new AlertDialog.Builder(this).create();
        //set custom layout as dialog
        aDialog.setView(dialogView);
        setTextViewValue(dialogHolder.getTxtHeader(), "Geofence Name");
        setTextViewValue(dialogHolder.getTxtHeader1(), "Description");
        setEditTextValue(dialogHolder.getTxtName(), geofence.getName());
        setEditTextValue(dialogHolder.getTxtName1(), geofence.getDescription());
        setDoubleText(dialogHolder.getTxtPolylineDistance(), geofence.getDouble("polylineDistance"), "25");
        // Geofence Type starts
        setTextViewValue(dialogHolder.getBtn1(), "Edit");
        setTextViewValue(dialogHolder.getBtn2(), "View");
        setTextViewValue(dialogHolder.getBtn3(), "Color");
        dialogHolder.getSpinner().setItems(geofenceTypes);
        // findTypeIndex is called for its side effects on geofenceType and drawingData as well as
        // for the index.
        dialogHolder.getSpinner().setSelectedIndex(findTypeIndex(geofenceTypes, geofence));
        dialogHolder.getSpinner().setOnItemSelectedListener((view, position, id, item) -> onGeofenceTypeSelected(view, position, id, item));
        refreshLayoutVisibility();
        // Calendar Type starts
        setupCalendarSpinner(geofence);
        dialogHolder.getBtn1().setOnClickListener(view -> onDrawClicked(view));
        dialogHolder.getBtn2().setOnClickListener(view -> onViewClicked(geofence, view));
        dialogHolder.getBtn3().setOnClickListener(view -> onColorClicked(geofence, view));
        // The button handlers run later, so by then they see this geofence through
        // currentGeofence.
        currentGeofence = geofence;
        // Id 0 marks a geofence that is not yet saved, the same test saveGeofence uses to choose
        // create over update.
        setTextViewValue(geofence.getId() == 0 ? dialogHolder.getDialogHeader() : dialogHolder.getDialogHeader(), geofence.getId() == 0 ? "Create Geofence" : "Update Geofence");
        dialogHolder.getBtnUpdate().setOnClickListener(view -> onSaveClicked(geofence, aDialog, view));
        //showing the dialog
        aDialog.show();
    }

    /**
     * A blank Geofence has id 0, so the dialog opens in create mode.
     */
    private void onAddClicked(View view) {
        showGeofenceDialog(new Geofence());
    }

    /**
     * Writes the calendar id straight into the geofence as soon as it is picked, before Save is
     * pressed.
     */
    private static void onCalendarSelected(Geofence geofence, MaterialSpinner view, int position, long id, Object item) {
        geofence.setCalendarId(((Calendar) item).getId());
    }

    /**
     * The adapter's own item is passed in, so changes the dialog makes directly, such as calendar
     * and colour, land on the listed object.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        showGeofenceDialog(geofenceAdapter.getItem(position));
    }

    /**
     * The edit presenter is reused for deletion: it receives the geofence first, then delete runs,
     * and the list changes when showGeofenceDelete is called back.
     */
    private void onDeleteConfirmed(int position, SweetAlertDialog dialog) {
        geofenceManager.setGeofence(geofenceAdapter.getItem(position));
        geofenceManager.delete();
        dialog.dismiss();
    }

    /**
     * Returning true marks the long click as handled.
     */
    private boolean onItemLongClicked(BaseQuickAdapter adapter, View view, int position) {
        showCancelableDialog("Are you sure?", "Can't recover the Geofence.", "Delete!", dialog -> onDeleteConfirmed(position, dialog));
        return true;
    }

    /**
     * Removes only the first entry with a matching id from the adapter's live list and returns
     * that same list; an id that is not present leaves the list unchanged.
     */
    private List<Geofence> removeFromList(Geofence geofence) {
        List<Geofence> currentData = geofenceAdapter.getData();

        for (ListIterator iterator = currentData.listIterator(); iterator.hasNext(); ) {
            Geofence item = (Geofence) iterator.next();
            if (item.getId() == geofence.getId()) {
                iterator.remove();
                break;
            }
        }
        return currentData;
    }

    /**
     * The picked hex string is stored under "color" at once, and startDrawing reads it later for
     * its fill and stroke.
     */
    private void showColorPicker(Geofence geofence) {
        MaterialColorPickerDialog.Builder colorPickerDialog = new MaterialColorPickerDialog.Builder(this);
        colorPickerDialog
                .setTitle("Geofence Color")
                .setColorShape(ColorShape.SQAURE)
                .setColorListener(new ColorListener() {
                    @Override
                    public void onColorSelected(int colour, String hexColour) {
                        geofence.set("color", hexColour);
                    }
                })
                .showBottomSheet(getSupportFragmentManager());
    }

    /**
     * Needs drawingData. The area is first written into currentGeofence; then the points, the type
     * name such as "POLYGON" and the geofence name go to the view screen as the extras "points",
     * "data" and "ex_data".
     */
    private void openViewActivity(Geofence geofence) {
        if (drawingData == null) {
            showMessage("Area not selected or not supported!");
        } else {
            switch (geofenceType) {
                case "geofencePolygon":
                    currentGeofence.setArea(currentGeofence.polygonToWkt(drawingData.getPoints()));
                    break;
                case "geofenceCircle":
                    currentGeofence.setArea(currentGeofence.circleToWkt(buildCircleFromArea()));
                    break;
                case "geofencePolyline":
                    currentGeofence.setArea(currentGeofence.polylineToWkt(drawingData.getPoints()));
                    break;
                // An unknown type key returns before anything is opened.
                default:
                    showMessage("Geofence type not supported!");
                    return;
            }
            Intent viewDrawing = new Intent(this, ERTH_GeofenceViewActivity.class);
            viewDrawing.putExtra("points", drawingData);
            DrawingOption.DrawingType option = drawingOptionForType(geofenceType);
            if (option != null) {
                viewDrawing.putExtra("data", option.name());
                viewDrawing.putExtra("ex_data", geofence.getName());
                startActivity(viewDrawing);
            } else {
                showMessage("Geofence type not supported!");
            }
        }
    }

    /**
     * Index 0, the "No Value" entry, stays selected when the calendar id is 0 or matches no loaded
     * calendar. Needs calendars already set by showCalendarEvents.
     */
    public void setupCalendarSpinner(Geofence geofence) {
        int selectedIndex = 0;
        if (geofence.getCalendarId() != 0) {
            for (int i = 0, len = calendars.size(); i < len; i++) {
                if (calendars.get(i).getId() == geofence.getCalendarId()) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        dialogHolder.getSpinnerCalendar().setItems(calendars);
        dialogHolder.getSpinnerCalendar().setSelectedIndex(selectedIndex);
        dialogHolder.getSpinnerCalendar().setOnItemSelectedListener((view, position, id, item) -> onCalendarSelected(geofence, view, position, id, item));
    }

    // Rebuilds the drawing points from the stored WKT area and returns the spinner index of its type.
    private int findTypeIndex(List<String> geofenceTypes, Geofence geofence) {
        // With no area or an unrecognised prefix, the type falls back to polygon at index 0 and
        // drawingData is left as it was.
        if (geofence.getArea() != null) {
            // A circle is stored as centre and radius, so it is rebuilt as two points: the centre
            // and a point at bearing 90 degrees, radius / 1000 away in destinationPoint's distance
            // unit (a radius of 500 gives 0.5). This uses the utils GeoUtils, not the app.geo one
            // used by buildCircleFromArea.
            if (geofence.getArea().startsWith("CIRCLE")) {
                try {
                    drawingData = new DataModel();
                    GeofenceCircle feature = geofence.circleFromWkt(geofence.getArea());
                    List<LatLng> latLngList = new ArrayList<>();
                    LatLng point1 = new LatLng(feature.getCenterLatitude(), feature.getCenterLongitude());
                    latLngList.add(point1);
                    latLngList.add(in.norvano.android.gpstracker.utils.GeoUtils.destinationPoint(point1, 90.0, feature.getRadius() / 1000.0));
                    drawingData.setPoints(latLngList.toArray(new LatLng[latLngList.size()]));
                    drawingData.setCount(drawingData.getPoints().length);
                } catch (ParseException ignored) {
                }
                geofenceType = "geofenceCircle";
                // indexOf gives -1 when the upper-case type is missing from the labels.
                return geofenceTypes.indexOf(toTypeName(geofenceType));
            } else if (geofence.getArea().startsWith("POLYGON")) {
                try {
                    drawingData = new DataModel();
                    drawingData.setPoints(geofence.polygonFromWkt(geofence.getArea()));
                    drawingData.setCount(drawingData.getPoints().length);
                } catch (ParseException ignored) {
                }
                geofenceType = "geofencePolygon";
                return geofenceTypes.indexOf(toTypeName(geofenceType));
            } else if (geofence.getArea().startsWith("LINESTRING")) {
                try {
                    drawingData = new DataModel();
                    drawingData.setPoints(geofence.polylineFromWkt(geofence.getArea()));
                    drawingData.setCount(drawingData.getPoints().length);
                } catch (ParseException ignored) {
                }
                geofenceType = "geofencePolyline";
                return geofenceTypes.indexOf(toTypeName(geofenceType));
            }
        }
        geofenceType = "geofencePolygon";
        return 0;
    }

    // Strips the "geofence" prefix, e.g. "geofenceCircle" -> "CIRCLE".
    private String toTypeName(String value) {
        // 8 is the length of "geofence".
        return value.substring(8).toUpperCase();
    }

    /**
     * When called from the dialog's Save button, currentGeofence is the same object as geofence.
     * Polygon and circle drop any "polylineDistance" attribute, while polyline stores the distance
     * field's value under it. Name and description are read from the fields after the area is set,
     * and id 0 selects create over update.
     */
    private void saveGeofence(Geofence geofence) {
        if (drawingData != null) {
            switch (geofenceType) {
                case "geofencePolygon":
                    geofence.setArea(currentGeofence.polygonToWkt(drawingData.getPoints()));
                    geofence.getAttributes().remove("polylineDistance");
                    break;
                case "geofenceCircle":
                    currentGeofence.setArea(currentGeofence.circleToWkt(buildCircleFromArea()));
                    geofence.getAttributes().remove("polylineDistance");
                    break;
                case "geofencePolyline":
                    geofence.setArea(currentGeofence.polylineToWkt(drawingData.getPoints()));
                    geofence.set("polylineDistance", getDoubleValue(dialogHolder.getTxtPolylineDistance()));
                    break;
                default:
                    showMessage("Geofence type not supported!");
                    return;
            }
            geofence.setName(getTrimmedText(dialogHolder.getTxtName()));
            geofence.setDescription(getTrimmedText(dialogHolder.getTxtName1()));

            geofenceManager.setGeofence(geofence);
            if (geofence.getId() == 0) {
                geofenceManager.create();
            } else {
                geofenceManager.update();
            }
        } else {
            showMessage("Area not selected!");
        }
    }

    /**
     * Only "geofencePolyline" maps to an option; every other type, and a null type, passes null
     * and hides the distance row.
     */
    private void refreshLayoutVisibility() {
        DrawingOption.DrawingType option = null;
        if (geofenceType != null) {
            if (geofenceType.equals("geofencePolyline")) {
                option = DrawingOption.DrawingType.POLYLINE;
            }
        }
        updateLayoutVisibility(option);
    }

    @Override
    public void showGeofenceList(List<Geofence> geofences) {
        bindGeofenceList(geofences);
    }

    @Override
    public void showEmpty() {
        // The empty state is shown as the progress dialog, which hideProgress closes.
        progressDialog.show();
    }

    @Override
    public void showPair(String s, String s1) {
        showErrorDialog(s, s1);
    }

    @Override
    public void showGeofence(Geofence geofence) {
        // A newly created geofence is appended to the current adapter.
        geofenceAdapter.addData(geofence);
    }

    @Override
    public void showGeofenceUpdate(Geofence geofence) {
        // Drops the entry carrying the updated geofence's id and rebinds the same list.
        List<Geofence> currentData = removeFromList(geofence);
        geofenceAdapter.setNewData(currentData);
    }

    @Override
    public void showGeofences(List<Geofence> geofences) {
        bindGeofenceList(geofences);
    }

    @Override
    public void showGeofenceSearch(List<Geofence> geofences) {
        bindGeofenceList(geofences);
    }

    @Override
    public void showCalendars(List<Calendar> calendars) {
    }

    /**
     * Inserts the placeholder at index 0 of the presenter's list, then builds calendarMap in that
     * order. Geofences are requested only after this, so the adapters built from that load receive
     * a filled calendarMap.
     */
    @Override
    public void showCalendarEvents(List<Calendar> calendars) {
        if (calendars.isEmpty()) {
        }

        Calendar no = new Calendar();
        no.setName("No Value");
        calendars.add(0, no);

        this.calendars = calendars;

        calendarMap = new LinkedHashMap();
        for (Calendar calendar : this.calendars) {
            calendarMap.put(calendar.getId(), calendar);
        }

        // The list presenter is reset and given the user before loading, the same sequence onStart
        // uses for the calendar presenter.
        geofenceListPresenter.reset();
        geofenceListPresenter.setUser(user);
        geofenceListPresenter.loadGeofences();
    }

    @Override
    public void showError(String title, String s1) {
        showMessageDialog(title, s1);
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showGeofenceDelete(Geofence geofence) {
        // The entry with the same id is removed, the geofence passed back is appended at the end,
        // and the list is rebound.
        List<Geofence> currentData = removeFromList(geofence);
        currentData.add(geofence);
        geofenceAdapter.setNewData(currentData);
    }

    @Override
    public void showGeofenceFilter(List<Geofence> geofences) {
        bindGeofenceList(geofences);
    }

    /**
     * Each call creates a new layout manager and adapter, replacing the old adapter along with its
     * click listeners.
     */
    private void bindGeofenceList(List<Geofence> geofences) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        geofenceAdapter = new GeofenceQuickAdapter(geofences, calendarMap);
        geofenceAdapter.openLoadAnimation();
        recyclerView.setAdapter(geofenceAdapter);
        geofenceAdapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
        geofenceAdapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClicked(adapter, view, position));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other result code skip this handling and only reach super.
        if (resultCode == RESULT_OK) {
            // 1090: result of the drawing screen, 1091: vehicle picked as drawing origin
            if (requestCode == 1090 && data != null && data.getExtras() != null) {
                // Writes the drawn shape into currentGeofence immediately so View and Save use it;
                // an unknown type keeps the old area although drawingData already holds the new
                // points.
                drawingData = data.getExtras().getParcelable("points");

                switch (geofenceType) {
                    case "geofencePolygon":
                        currentGeofence.setArea(currentGeofence.polygonToWkt(drawingData.getPoints()));
                        break;
                    case "geofenceCircle":
                        currentGeofence.setArea(currentGeofence.circleToWkt(buildCircleFromArea()));
                        break;
                    case "geofencePolyline":
                        currentGeofence.setArea(currentGeofence.polylineToWkt(drawingData.getPoints()));
                        break;
                    default:
                        break;
                }
            } else if (requestCode == 1091 && data != null && data.getExtras() != null) {
                // The device search returns the picked device as JSON under "result_data"; drawing
                // then starts at its coordinates with the shape chosen on Edit.
                DeviceForGeofenceCreation device = gson.fromJson(data.getStringExtra("result_data"), DeviceForGeofenceCreation.class);
                startDrawing(drawingOption, device.getLatitude(), device.getLongitude());
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_collection);
        // Binding must run before setupToolbar reads the toolbar field.
        ButterKnife.bind(this);
        setupToolbar(this.toolbar, "All Geofences", null, true);

        ERTH_GPSTrackerApplication application = (ERTH_GPSTrackerApplication) getApplication();
        AppComponent appComponent = application.getAppComponent();
        // Injection has to finish before sendUserUpdate and initPresenters, which use the injected
        // user and presenters.
        GeofenceCollectionComponent geofenceComponent = GeofenceCollectionComponent.builder()
                .appComponent(appComponent)
                .repositoryModule(new GeofenceEditModule())
                .presenterModule(new GeofenceListModule())
                .geofenceModule(new CalendarModule())
                .networkModule(new NetworkModule())
                .build();
        geofenceComponent.inject(this);
        sendUserUpdate(appComponent, user);
        initPresenters();
        // A fixed-size list from Arrays.asList, used only as spinner items and for lookups.
        geofenceTypes = Arrays.asList(getResources().getStringArray(R.array.geofenceType));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        // Each start reloads calendars, and through showCalendarEvents the geofences as well.
        super.onStart();
        //presenters
        calendarPresenter.reset();
        calendarPresenter.setUser(user);
        calendarPresenter.loadForUser();
        // Read-only non-admin users get the add button hidden and no click handler on it.
        if (UserPermissions.isReadonlyNonAdmin(user)) {
            makeViewGone(buttonAdd);
        } else {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Passes the vertical scroll delta to updateFabVisibility for the add button.
                    updateFabVisibility(buttonAdd, dy);
                }
            });

            buttonAdd.setOnClickListener(view -> onAddClicked(view));
        }
    }

    @Override
    protected void onStop() {
        // All three presenters are disposed on every stop; onStart starts the calendar load again.
        super.onStop();
        calendarPresenter.dispose();
        geofenceListPresenter.dispose();
        geofenceManager.dispose();
    }
}
