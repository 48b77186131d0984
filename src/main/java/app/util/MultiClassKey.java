/*
 * Key of three classes for hash lookups; set lets one instance be reused for lookups. first and
 * second must be non-null for equals and hashCode, while third may be null.
 */
package app.util;

import com.bumptech.glide.util.Util;

public class MultiClassKey {
    private Class first;
    private Class second;
    private Class third;

    public MultiClassKey() {
    }

    public MultiClassKey(Class first, Class second, Class third) {
        set(first, second, third);
    }

    public void set(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MultiClassKey that = (MultiClassKey) o;
        if (!this.first.equals(that.first)) {
            return false;
        }
        if (!this.second.equals(that.second)) {
            return false;
        }
        // third is compared null-safely through Glide's bothNullOrEqual.
        return Util.bothNullOrEqual(this.third, that.third);
    }

    public int hashCode() {
        int result = ((this.first.hashCode() * 31) + this.second.hashCode()) * 31;
        // A null third adds 0 to the hash.
        return result + (this.third != null ? this.third.hashCode() : 0);
    }

    public String toString() {
        // The text leaves out third.
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }
}
