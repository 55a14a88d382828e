package resfile;

/**
 * Names under which downloaded model resources are stored.
 */
public final class ResFileNames {

    private ResFileNames() {
    }

    /** The file name of a resource: the last segment of its URL path ("" for none). */
    public static String fromPath(String path) {
        if (path == null) return "";
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }
}
