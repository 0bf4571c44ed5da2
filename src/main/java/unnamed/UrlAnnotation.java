/*
 * Value type wrapping a URL string: equality, hash and the "UrlAnnotation(url=...)" text all
 * depend only on url, so equal instances hash alike.
 */
package unnamed;

public final class UrlAnnotation implements AnnotationItem {
    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        // Identity returns true before the type check and the url comparison.
        if (this != obj) {
            if (obj instanceof UrlAnnotation) {
                UrlAnnotation other = (UrlAnnotation) obj;
                if (this.url.equals(other.url)) {
                    result = true;
                }
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return FloatHash.concat("UrlAnnotation(url=", url, ")");
    }

    public final String url;

    public UrlAnnotation(String url) {
        this.url = url;
    }
}
