package unnamed

/** The cloud sources a folder is imported from, with their published OAuth endpoints and the scopes asked for. */
enum class ImageSourceType(
    val displayName: String,
    val authorizationEndpoint: String,
    val tokenEndpoint: String,
    val scopes: String,
) {
    Dropbox(
        "Dropbox",
        "https://www.dropbox.com/oauth2/authorize",
        "https://api.dropboxapi.com/oauth2/token",
        "files.metadata.read files.content.read",
    ),
    OneDrive(
        "OneDrive",
        "https://login.microsoftonline.com/common/oauth2/v2.0/authorize",
        "https://login.microsoftonline.com/common/oauth2/v2.0/token",
        "Files.Read offline_access",
    ),
}
