/*
 * Holds the full location list, the visible list and the selection behind one reader-writer lock.
 * The fields are reached only through callbacks: read runs a Reader under the read lock with an
 * Accessor, and updateWith runs an Updater under the write lock with both an Accessor and a
 * Writer. Accessor and Writer are inner classes that touch the outer fields directly, so the lock
 * guards their use only while the callback runs.
 */
package zw.location;

import com.melnovio.weather.model.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * All of the locations are cached here and a reader-writer lock is used to handle
 * concurrent access patterns.
 */
public class LocationCache
{
    public interface Reader {
        void read(Accessor accessor);
    }

    public interface Updater {
        void apply(Accessor accessor, Writer writer);
    }

    /**
     * setLocations makes both fields refer to the same list object.
     */
    private List<Location> locations = new ArrayList<>();
    private List<Location> visibleLocations = new ArrayList<>();
    /**
     * -1 means nothing is selected until setSelectedIndex runs.
     */
    private int selectedIndex = -1;
    private String selectedId;

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final Accessor accessor = new Accessor();
    private final Writer writer = new Writer();

    public void read(Reader reader)
    {
        lock.readLock().lock();
        try {
            reader.read(accessor);
        } finally {
            lock.readLock().unlock();
        }
    }

    public void updateWith(Updater updater)
    {
        lock.writeLock().lock();
        try {
            updater.apply(accessor, writer);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public class Accessor
    {
        public int getSelectedIndex() { return selectedIndex; }

        public List<Location> getLocations()
        {
            // The wrapper blocks edits but still tracks the list it wraps; a later setLocations
            // swaps the reference, and the old wrapper keeps the old list.
            return Collections.unmodifiableList(locations);
        }

        public List<Location> getVisibleLocations()
        {
            return Collections.unmodifiableList(visibleLocations);
        }
    }

    public class Writer
    {
        public void setLocations(List<Location> allLocations)
        {
            // The given list is stored as is, not copied, so a caller's later changes to it show
            // through both fields.
            locations = allLocations;
            visibleLocations = allLocations;
        }

        public void setSelectedIndex(int index)
        {
            selectedIndex = index;
            // The index must lie within visibleLocations, or get throws; selectedIndex is assigned
            // before that lookup, so it keeps the bad value when get fails.
            selectedId = visibleLocations.get(index).getFormattedId();
        }
    }
}
