/*
 * Parcelable list of UvmEntry values with set-like equality, JSON export and parcel writing.
 * Equality and hashing ignore order and duplicate counts, so [a, a, b] and [b, a] are equal and
 * hash alike, because hashCode hashes a HashSet of the entries. A null list equals only another
 * null list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class UvmEntries extends BaseParcelable {
   @NonNull
   public static final Parcelable.Creator<UvmEntries> CREATOR = new EntriesCreator((byte) 10);
   public final ArrayList entries;

   public UvmEntries(ArrayList entries) {
      this.entries = entries;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof UvmEntries) {
         List otherEntries = ((UvmEntries) other).entries;
         List ownEntries = this.entries;
         if (ownEntries == null) {
            if (otherEntries == null) {
               return true;
            }
         } else if (otherEntries != null && this.entries.containsAll(otherEntries) && otherEntries.containsAll(this.entries)) {
            return true;
         }
      }

      return false;
   }

   public final JSONArray toJson() {
      // A null list yields an empty array; otherwise each entry becomes a three-slot inner array
      // from its value and code fields, stored at the entry's index, and a JSONException is logged
      // and makes the whole result null.
      JSONArray array = new JSONArray();

      List current = this.entries;
      if (current == null) {
         return array;
      } else {
         try {
            for (int index = 0; index < this.entries.size(); ++index) {
               UvmEntry entry = (UvmEntry) this.entries.get(index);
               JSONArray entryArray = new JSONArray();
               entryArray.put(entry.value);
               entryArray.put(entry.code);
               entryArray.put(entry.value);
               array.put(index, entryArray);
            }

            return array;
         } catch (JSONException e) {
            ComposeSessionUtils.logError("Error encoding UvmEntries to JSON object", e);
            return null;
         }
      }
   }

   @Override
   public final int hashCode() {
      ArrayList current = this.entries;
      Object entrySet;
      if (current == null) {
         entrySet = null;
      } else {
         entrySet = new HashSet(this.entries);
      }

      return Arrays.hashCode(new Object[]{entrySet});
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The position returned by beginHeader must be passed to endHeader after the list is written
      // as field 1.
      int headerStart = FlowHandler.beginHeader(parcel, 20293);
      FlowHandler.writeList(parcel, 1, this.entries);
      FlowHandler.endHeader(parcel, headerStart);
   }
}
