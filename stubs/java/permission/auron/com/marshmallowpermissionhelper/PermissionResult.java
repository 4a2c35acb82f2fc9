// Stand-in for the Marshmallow permission helper library (not served by the registries here): the answer to a request.
package permission.auron.com.marshmallowpermissionhelper;

public interface PermissionResult {
    void permissionGranted();

    void permissionDenied();

    /** Refused with "don't ask again": only the app's settings page can grant it now. */
    void permissionForeverDenied();
}
