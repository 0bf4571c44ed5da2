/*
 * Rebuilds app state from a backup archive in two phases. It first parses and limit-checks the
 * JSON metadata and maps every playlist id to a fresh UUID, then streams each media entry through
 * MediaImporter under per-file and total byte limits. Schedules, the startup playlist and the
 * fallback are resolved through that same id map, so references to playlists not in the backup
 * become null or are dropped. beforeImport runs and playlists are built from the imported file
 * URIs only after every entry has been read and the archive is confirmed finished.
 */
package unnamed

import android.content.Context
import android.net.Uri
import java.util.UUID
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import org.json.JSONObject

/**
 * Restores a backup ZIP. The first entry must be evnomex.json, followed by media/0 through
 * media/n-1 in that order, and nothing after. Any failure deletes the media copied so far and
 * rethrows the error.
 */
suspend fun CoroutineScope.restoreBackup(
    input: java.io.InputStream,
    context: Context,
    beforeImport: () -> Unit,
): EvnomexState {
    // Declared outside the try so the catch block can delete every file copied so far.
    val importedFiles = mutableListOf<DownloadedMedia>()
    try {
        ZipInputStream(input.buffered()).use { zip ->
            require(zip.nextEntry?.name == "evnomex.json") {
                "Choose a EvnoMex backup ZIP."
            }
            // The metadata document is capped at 4 MiB.
            val document = JSONObject(
                LimitedInputStream(zip, 4_194_304L)
                    .readBytes()
                    .toString(Charsets.UTF_8),
            )
            // getInt throws if the key is missing or not numeric, and that failure cleans up like
            // any failed require.
            require(document.getInt("version") == 1) { "Unsupported backup version." }

            val mediaArray = document.getJSONArray("media")
            val playlistArray = document.getJSONArray("playlists")
            val scheduleArray = document.getJSONArray("schedules")
            // These caps limit the id maps and index lists before any media is written.
            require(mediaArray.length() <= 10_000)
            require(playlistArray.length() <= 2_000)
            require(scheduleArray.length() <= 2_000)

            data class PendingPlaylist(
                val id: String,
                val name: String,
                val mediaIndices: List<Int>,
            )

            val playlistIdMap = mutableMapOf<String, String>()
            val pendingPlaylists = buildList {
                for (index in 0 until playlistArray.length()) {
                    val jsonPlaylist = playlistArray.getJSONObject(index)
                    val oldId = jsonPlaylist.getString("id")
                    // Old ids are the map's keys, so a repeated id fails here instead of silently
                    // replacing the earlier mapping.
                    require(oldId !in playlistIdMap) { "Duplicate playlist in backup." }
                    val newId = UUID.randomUUID().toString()
                    playlistIdMap[oldId] = newId
                    val mediaIndices = jsonPlaylist.getJSONArray("items").let { items ->
                        List(items.length()) { position ->
                            items.getInt(position).also {
                                // Indices point into the media array. For example, with 3 media
                                // entries only 0, 1 and 2 pass, and one index may appear several
                                // times in a playlist.
                                require(it in 0 until mediaArray.length())
                            }
                        }
                    }
                    add(
                        PendingPlaylist(
                            newId,
                            jsonPlaylist.getString("name").take(80),
                            mediaIndices,
                        ),
                    )
                }
            }
            context.applicationContext.getSharedPreferences("evnomex_local_schedules", Context.MODE_PRIVATE)
            // Schedules pointing at unknown playlists are dropped; the rest get fresh ids.
            val schedules = buildList {
                for (index in 0 until scheduleArray.length()) {
                    val schedule = ScheduleStore.parseRule(scheduleArray.getJSONObject(index))
                    // Only this schedule is skipped. The loop goes on with the next one.
                    val newPlaylistId = playlistIdMap[schedule.playlistId] ?: continue
                    add(schedule.copy(id = UUID.randomUUID().toString(), playlistId = newPlaylistId))
                }
            }
            val settings = ComposeHelpers.parseSlideshowConfig(
                document.getJSONObject("playback"),
            )
            // A missing id, or one that names no playlist in the backup, yields null.
            val startupPlaylistId = playlistIdMap[document.optString("startupPlaylist")]
            val startupMode = Mode.entries.firstOrNull {
                it.name == document.optString("startupMode")
            } ?: Mode.Off
            // Fixed mode needs a playlist, so Fixed with an unresolved id becomes Off. Other modes
            // keep whatever id resolved, which may be null.
            val startup = if (
                startupMode == Mode.Fixed && startupPlaylistId == null
            ) {
                StartupSettings(Mode.Off, null)
            } else {
                StartupSettings(startupMode, startupPlaylistId)
            }
            val fallbackId = playlistIdMap[document.optString("fallback")]
            val importer = MediaImporter(context)
            var totalBytes = 0L

            for (index in 0 until mediaArray.length()) {
                // A cancelled restore throws here before the next entry, which triggers the
                // cleanup below.
                ensureActive()
                require(zip.nextEntry?.name == "media/$index") { "Backup media is missing or out of order." }
                val mediaJson = mediaArray.getJSONObject(index)
                val mime = mediaJson.optString("mime")
                    .takeIf { it.startsWith("image/") || it.startsWith("video/") }
                // Each file is capped at 512 MiB and all media together at 8 GiB.
                val remaining = 8_589_934_592L - totalBytes
                val destination = importer.importMedia(
                    LimitedInputStream(zip, minOf(536_870_912L, remaining)),
                    mediaJson.getString("name"),
                    mime,
                )
                // The file is added before the size check so an empty file is still deleted by the
                // catch block.
                importedFiles += destination
                totalBytes += destination.size
                require(destination.size > 0) { "Backup contains an empty media file." }
            }
            // Trailing entries are rejected, so a valid archive holds exactly the metadata and the
            // listed media.
            require(zip.nextEntry == null) { "Backup contains unexpected data." }

            beforeImport()
            val playlists = pendingPlaylists.map { pending ->
                LabelSpec(
                    id = pending.id,
                    name = pending.name,
                    items = pending.mediaIndices.map { Uri.fromFile(importedFiles[it].file).toString() },
                )
            }
            val state = EvnomexState(playlists, schedules, settings, startup, fallbackId)
            MediaUriStore.INSTANCE.addMedia(context, importedFiles)
            return state
        }
    } catch (error: Throwable) {
        // Throwable includes cancellation. Copied files are removed and the original error is
        // rethrown unchanged.
        importedFiles.forEach { it.file.delete() }
        throw error
    }
}
