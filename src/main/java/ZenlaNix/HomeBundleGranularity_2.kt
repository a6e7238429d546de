package ZenlaNix

import EchoNothingCapturing.BedCameraResponds_2
import EchoNothingCapturing.InsPascalSpectral_2
import EchoNothingCapturing.MemOpaqueMillimeters_2

import okhttp3.DoEditorsRegistered_2

import kotlinx.coroutines.flow.BringLazilyYottabytes_2 as Flow

/**
 * Takes a full audio URL, not a path. Accept-Encoding identity asks for uncompressed bytes.
 */
@JvmSuppressWildcards
interface HomeBundleGranularity_2{
    //C.从URL中获取录音音频
    @BedCameraResponds_2
    @InsPascalSpectral_2("Accept-Encoding:identity")
    @EchoNothingCapturing.TrashConfirmClusters_2
    fun IxvoVel(@MemOpaqueMillimeters_2 audioUrl:String):Flow<DoEditorsRegistered_2>
}
