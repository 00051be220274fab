// Stand-in for the speech SDK parcelable model base.
package bytedance.speech.main;

import android.os.Parcelable;

public interface TypeResolverBase extends Parcelable {
}
