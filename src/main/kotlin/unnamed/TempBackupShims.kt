package unnamed
import android.content.Context
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
class RemoteCommandTask(val request: JSONObject) : suspend (CoroutineScope) -> JSONObject { override suspend fun invoke(p1: CoroutineScope): JSONObject = TODO() }
class BackupSnapshotTask : suspend (CoroutineScope) -> Pair<List<Any>, Any> { override suspend fun invoke(p1: CoroutineScope): Pair<List<Any>, Any> = TODO() }
class BackupWriter(@JvmField val output: DataOutputStream)
class BackupDownloadTask(val c: Context, val w: BackupWriter, val e: List<Any>, val m: Any) : suspend (CoroutineScope) -> Unit { override suspend fun invoke(p1: CoroutineScope) = TODO() }
class LimitedInput(val i: DataInputStream, val max: Long) : java.io.InputStream() { override fun read(): Int = TODO() }
class RestoreTask(val c: Context, val i: LimitedInput) : suspend (CoroutineScope) -> Unit { override suspend fun invoke(p1: CoroutineScope) = TODO() }
class MediaImportTask(val c: Context, val i: LimitedInput, val r: JSONObject, val m: String) : suspend (CoroutineScope) -> DownloadedMedia { override suspend fun invoke(p1: CoroutineScope): DownloadedMedia = TODO() }
