/*
 * Read-only view of selected entries from one TrackGroup, mapping local indices to group indices
 * and back, with enable and disable calls plus playback callbacks that default to doing nothing.
 */
package unnamed;

/**
 * A track selection.
 */
public interface TrackSelection {

    int length();

    Format getFormat(int index);

    int getIndexInTrackGroup(int index);

    int indexOf(int indexInTrackGroup);

    Format getSelectedFormat();

    int getSelectedIndexInTrackGroup();

    TrackGroup getTrackGroup();

    void enable();

    void disable();

    void onPlaybackSpeed(float speed);

    default void onPlayWhenReady(boolean playWhenReady) {}

    default void onStart() {}

    default void onStop() {}
}
