package app.filter;

import java.time.Clock;
import java.util.concurrent.TimeUnit;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Simple XML maps this class to a FilterObject element, with one child element per annotated
 * field.
 */
@Root(name = "FilterObject")
public class FilterEntry {
    @Element(name = "Filter_ID")
    private int filter_id;
    
    @Element(name = "Filter_Type")
    private byte filter_type;
    
    @Element(name = "Filter_Kind")
    private byte filter_kind;

    @Element(name = "Filter_Option")
    private byte[] filter_option;

    /**
     * Blocks until the delay passes on the given clock or object is notified by other code.
     */
    public static void awaitNotify(Clock clock, Object object, long time, TimeUnit unit) throws InterruptedException {
        if (clock instanceof WarpClock) {
            WarpClock wc = (WarpClock) clock; 
            // Wake the waiting thread once the clock has advanced by the given time
            TaskHandle<?> t = 
                wc.schedule(
                        () -> {
                                 synchronized(object) {
                                   object.notify();
                                 }
                              }, time, unit);
            try {
                synchronized(object) {
                    object.wait();
                }
            } finally {
              // Cancelling stops a delayed notify that would otherwise fire later and wake some
              // other waiter on object.
              t.cancel();  
            }           
        } else {
            // Fall back to a timed wait on the object when the Clock
            // does not implement WarpClock
            object.wait(unit.toMillis(time));            
        }    
    }
    
    public static void pause(Clock clock, long time, TimeUnit unit) throws InterruptedException {
        if (clock instanceof WarpClock) {
            WarpClock wc = (WarpClock) clock; 
            // A private monitor means only the scheduled task can wake this wait.
            Object o = new Object();
            // Holding the monitor while scheduling keeps the task from notifying before the wait starts.
            synchronized(o) {
            // Wake the waiting thread once the clock has advanced by the given time
            TaskHandle<?> t = 
                    wc.schedule( () -> {
                                               synchronized(o) {
                                                  o.notify();
                                               }
                                           }, time, unit);
            try {
                synchronized(o) {
                    o.wait();
                }
            } finally {
              // Cancelling after an interrupt keeps the task from running once nobody is waiting.
              t.cancel();  
            }           
            }
        } else {
            // Default to using a regular Thread.sleep() when the Clock
            // does not implement WarpClock
            Thread.sleep(unit.toMillis(time));            
        }
    }

    /**
     * Simple XML needs a no-argument constructor to build instances while reading XML.
     */
    public FilterEntry() {
    }

    public FilterEntry( int filter_id, byte filter_type, byte filter_kind, byte[] filter_option ) {
        setFilterId( filter_id );
        setFilterType( filter_type );
        setFilterKind( filter_kind );
        setFilterOption( filter_option );
    }

    public int getFilterId() {
        return filter_id;
    }

    public void setFilterId(int filter_id) {
        this.filter_id = filter_id;
    }

    public byte getFilterType() {
        return filter_type;
    }

    public void setFilterType(byte filter_type) {
        this.filter_type = filter_type;
    }

    public byte getFilterKind() {
        return filter_kind;
    }

    public void setFilterKind(byte filter_kind) {
        this.filter_kind = filter_kind;
    }

    public byte[] getFilterOption() {
        return filter_option;
    }

    /**
     * Stores the array as given, so later changes by the caller show through.
     */
    public void setFilterOption(byte[] filter_option) {
        this.filter_option = filter_option;
    }

}
