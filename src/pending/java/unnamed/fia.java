/*
 * Keeps values with their timestamps in a circular buffer whose head index is c and whose size is
 * d, doubling its capacity when full. Timestamps stay strictly increasing from head to tail,
 * because adding one that is not later than the newest clears the buffer first. Methods h, i, j, k
 * and l repeat a, g, d, e and f. The entry points lock on the instance, while c, f and l are not
 * synchronized and are called here only from inside locked blocks.
 */
package unnamed;

import java.util.Arrays;

public final class fia {
    public long[] a;
    public Object[] b;
    public int c;
    public int d;

    /**
     * Both variants start with room for ten entries; the argument changes nothing.
     */
    public fia(byte variant) {
        switch (variant) {
            case 0x1:
                this.a = new long[10];
                this.b = new Object[10];
                return;
            default:
                this.a = new long[10];
                this.b = new Object[10];
                return;
        }
    }

    public final void a(Object value, long timestamp) {
        synchronized (this) {
            int size = this.d;
            if (size > 0) {
                // This is the index of the newest entry: with capacity 10, c = 8 and d = 3, it is
                // (8 + 3 - 1) % 10 = 0.
                int lastIndex = (this.c + size - 1) % this.b.length;
                // A timestamp equal to or older than the newest one discards everything stored;
                // the value is then added to the empty buffer.
                if (timestamp <= this.a[lastIndex]) {
                    b();
                }
            }

            c();
            // This is the tail slot after wrap-around: c = 8, d = 3 and capacity 10 give slot 1.
            int insertIndex = (this.c + this.d) % this.b.length;
            this.a[insertIndex] = timestamp;
            this.b[insertIndex] = value;
            this.d++;
        }
    }

    /**
     * 清空所有队列信息
     */
    public final void b() {
        synchronized (this) {
            this.c = 0;
            this.d = 0;
            // Only the value array is cleared; the old timestamps are never read, because every
            // read requires d > 0 and overwrites come first.
            Arrays.fill(this.b, null);
        }
    }

    public final void c() {
        // 没有空的就扩容
        int length = this.b.length;
        if (this.d < length) {
            return;
        }
        long[] newTimes = new long[length << 1];
        Object[] newValues = new Object[length << 1];
        // Unrolls the ring into the new arrays. With capacity 10 and c = 7, slots 7 to 9 go to 0
        // to 2 and slots 0 to 6 go to 3 to 9; the head then resets to 0.
        int first = length - this.c;
        System.arraycopy(this.a, this.c, newTimes, 0, first);
        System.arraycopy(this.b, this.c, newValues, 0, first);
        if (this.c > 0) {
            System.arraycopy(this.a, 0, newTimes, first, this.c);
            System.arraycopy(this.b, 0, newValues, first, this.c);
        }
        this.a = newTimes;
        this.b = newValues;
        this.c = 0;
    }

    /**
     * 返回队列消息数量
     */
    public final int g() {
        synchronized (this) {
            return this.d;
        }
    }

    public final Object d() {
        synchronized (this) {
            return this.d == 0 ? null : f();
        }
    }

    /**
     * 弹出所有时间不晚于给定时间的条目，返回最后弹出的一个，没有则返回null
     */
    public final Object e(long timestamp) {
        synchronized (this) {
            Object head = null;
            while (this.d > 0) {
                int headIndex = this.c;
                // Subtracting before comparing keeps the test right even when timestamps overflow
                // long, as long as the two times lie within range of each other.
                if (timestamp - this.a[headIndex] >= 0) {
                    head = f();
                } else {
                    break;
                }
            }
            return head;
        }
    }

    public final Object f() {
        // Callers check d first; the condition is passed to tsd.j before the head is read.
        tsd.j(this.d > 0);
        Object value = this.b[this.c];
        // Clearing the slot drops the buffer's reference to the removed value.
        this.b[this.c] = null;
        this.c = (this.c + 1) % this.b.length;
        this.d--;
        return value;
    }

    /**
     * 与 a 相同，但清空和扩容写在方法内
     */
    public final void h(Object value, long timestamp) {
        synchronized (this) {
            int size = this.d;
            if (size > 0) {
                int lastIndex = (this.c + size - 1) % this.b.length;
                if (timestamp <= this.a[lastIndex]) {
                    synchronized (this) {
                        this.c = 0;
                        this.d = 0;
                        Arrays.fill(this.b, null);
                    }
                }
            }

            Object[] values = this.b;
            int length = values.length;
            if (this.d >= length) {
                int newLength = length << 1;
                long[] newTimes = new long[newLength];
                values = new Object[newLength];
                int first = length - this.c;
                System.arraycopy(this.a, this.c, newTimes, 0, first);
                System.arraycopy(this.b, this.c, values, 0, first);
                if (this.c > 0) {
                    System.arraycopy(this.a, 0, newTimes, first, this.c);
                    System.arraycopy(this.b, 0, values, first, this.c);
                }
                this.a = newTimes;
                this.b = values;
                this.c = 0;
            }
            int insertIndex = (this.c + this.d) % values.length;
            this.a[insertIndex] = timestamp;
            values[insertIndex] = value;
            this.d++;
        }
    }

    public final int i() {
        synchronized (this) {
            return this.d;
        }
    }

    public final Object j() {
        synchronized (this) {
            if (this.d != 0) {
                return l();
            }
        }
        return null;
    }

    public final Object k(long timestamp) {
        synchronized (this) {
            Object head = null;
            while (this.d > 0 && timestamp - this.a[this.c] >= 0) {
                head = l();
            }
            return head;
        }
    }

    public final Object l() {
        yfg.S(this.d > 0);
        Object value = this.b[this.c];
        this.b[this.c] = null;
        this.c = (this.c + 1) % this.b.length;
        this.d--;
        return value;
    }
}
