/*
 * Tracks which event-filter chip the user has picked and reports each change to an optional
 * ChipsSwitcher listener. Picking ALL_EVENTS, or ending with an empty selection, sets the chip set
 * to null and calls eventsResetToDefault. Picking any other chip replaces the set with just that
 * chip and calls eventsRemoveAllFilter. Each notification first checks that a listener has been
 * set, so the class works without one.
 */
package in.norvano.android.gpstracker.mvp.model;

import in.norvano.android.gpstracker.utils.EmptyUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class EventsFilters {

    public static final String ALL_EVENTS = "allEvents";
    private ChipsSwitcher chipsSwitcher;
    private Set<String> selectedChipsForEvents;
    /**
     * Maps a chip label to its meal-time id; the setter swaps in the caller's map itself rather
     * than filling this one.
     */
    private HashMap<String, String> mealTimesWithIds = new HashMap<>();

    public EventsFilters() {
    }

    private Set<String> getTheMealTimeIdsSelectedByUser() {
        Set<String> mealTypes = new HashSet<>();
        if (EmptyUtils.isNotEmptyMap(mealTimesWithIds)) {
            if (EmptyUtils.isNotEmptyCollection(selectedChipsForEvents)) {
                for (String chip : selectedChipsForEvents) {
                    String typeId = mealTimesWithIds.get(chip);
                    if (EmptyUtils.isNotBlank(typeId))
                        mealTypes.add(typeId);
                }
            } else
                mealTypes = null;
        }
        return mealTypes;
    }

    public ChipsSwitcher getChipsSwitcher() {
        return chipsSwitcher;
    }

    public Set<String> getSelectedChipsForEvents() {
        return selectedChipsForEvents;
    }

    public void removeSelectedChipsForMealTimes(String value) {
        if (EmptyUtils.isNotEmptyCollection(selectedChipsForEvents))
            selectedChipsForEvents.clear();

        if (EmptyUtils.isNotEmptyCollection(getSelectedChipsForEvents()))
            selectedChipsForEvents.remove(value);

        // A null or empty selection is stored as null, which other methods read as "no filter",
        // and the listener is told to reset to its default view.
        if (EmptyUtils.isEmptyCollection(getSelectedChipsForEvents())) {
            selectedChipsForEvents = null;
            if (EmptyUtils.isNotEmptyObject(chipsSwitcher))
                chipsSwitcher.eventsResetToDefault();
        }
    }

    public void setChipsSwitcher(ChipsSwitcher chipsSwitcher) {
        this.chipsSwitcher = chipsSwitcher;
    }

    public void setMealTimesWithIds(HashMap<String, String> mealTimesWithIds) {
        this.mealTimesWithIds = mealTimesWithIds;
    }

    /**
     * The argument must be non-null, because equals is called on it. Any earlier selection is
     * cleared first, so at most one chip is held afterwards. For example, after picking "lunch"
     * and then "dinner", the set is {"dinner"}.
     */
    public void setSelectedChipsForEvents(String selectedChipForEvent) {
        if (EmptyUtils.isNotEmptyCollection(selectedChipsForEvents))
            selectedChipsForEvents.clear();

        if (selectedChipForEvent.equals(ALL_EVENTS)) {
            selectedChipsForEvents = null;
            if (EmptyUtils.isNotEmptyObject(chipsSwitcher))
                chipsSwitcher.eventsResetToDefault();
        } else {
            // After the clear above, the set is always empty or null here, so a new set is built
            // on every call.
            if (EmptyUtils.isEmptyCollection(getSelectedChipsForEvents()))
                selectedChipsForEvents = new HashSet<>();
            selectedChipsForEvents.add(selectedChipForEvent);
            if (EmptyUtils.isNotEmptyObject(chipsSwitcher))
                chipsSwitcher.eventsRemoveAllFilter();
        }
    }

    /**
     * Callbacks from the selection setters: eventsRemoveAllFilter runs after a specific chip is
     * picked, and eventsResetToDefault runs after ALL_EVENTS or an emptied selection.
     */
    public interface ChipsSwitcher {
        void eventsRemoveAllFilter();

        void eventsResetToDefault();
    }
}
