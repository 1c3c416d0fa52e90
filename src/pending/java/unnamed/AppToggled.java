/*
 * Immutable event saying that one package was selected or deselected. Equality, hashing and the
 * text form all use both fields, so two events match only when package and state both agree.
 */
package unnamed;

public final class AppToggled implements AppSelectionEvent {
   public final String packageName;
   public final boolean selected;

   public AppToggled(String packageName, boolean selected) {
      this.packageName = packageName;
      this.selected = selected;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof AppToggled) {
         AppToggled toggled = (AppToggled)other;
         // Both fields must match. A different class, or null, falls through to false.
         if (this.packageName.equals(toggled.packageName) && this.selected == toggled.selected) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Example: for selected=true the result is packageName.hashCode() * 31 + 1231, because
      // Boolean.hashCode gives 1231 for true and 1237 for false.
      return Boolean.hashCode(this.selected) + this.packageName.hashCode() * 31;
   }

   @Override
   public final String toString() {
      String packageName = this.packageName;
      boolean selected = this.selected;
      return "AppToggled(packageName=" + packageName + ", selected=" + selected + ")";
   }
}
