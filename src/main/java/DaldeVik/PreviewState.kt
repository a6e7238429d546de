package DaldeVik

import com.caldetec.chat.data.response.PushImageInfo

/**
 * The answer of a photo request as the chat page shows it: item is the photo the role sent
 * (its preview is '' when the role has no more photos).
 */
class PreviewState(val item: PushImageInfo)

/** The view model's name for the same state (ImageVisibilityCollector). */
typealias VisibilityState = PreviewState
