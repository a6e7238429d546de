// Shims: the scrambled names that the app uses for Glide's bitmap transformations.
package com.bumptech.glide.load.resource.bitmap

typealias InsPascalSpectral_2 = CircleCrop
typealias NwPlayingPlaceholder_2 = CenterCrop
typealias BedCameraResponds_2 = RoundedCorners
