// Stand-in for the media library's playback exception raised by a renderer, with the renderer's details.
package unnamed;

/**
 * Unlike the library's playback exception, which is checked, this stub is unchecked and only
 * stores the renderer details it is given.
 */
public class RendererException extends RuntimeException {
    public final int type;
    public final int errorCode;
    public final String rendererName;
    public final int rendererIndex;
    public final FormatInfo format;
    public final int formatSupport;
    public final PeriodId mediaPeriodId;
    public final boolean isRecoverable;

    public RendererException(int type, Exception cause, int errorCode, String rendererName, int rendererIndex,
                             FormatInfo format, int formatSupport, PeriodId mediaPeriodId, boolean isRecoverable) {
        super(cause);
        this.type = type;
        this.errorCode = errorCode;
        this.rendererName = rendererName;
        this.rendererIndex = rendererIndex;
        this.format = format;
        this.formatSupport = formatSupport;
        this.mediaPeriodId = mediaPeriodId;
        this.isRecoverable = isRecoverable;
    }
}
