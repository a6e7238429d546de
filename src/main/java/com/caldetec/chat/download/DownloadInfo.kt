/*
 * Holds the state of one file download (source URL, target path, start time, percent, size and the
 * error that ended it) and passes it between components as a Parcelable. Identity rests on
 * savePath alone: equals and hashCode ignore every other field, so two records for the same target
 * path match in sets and maps even with different URLs or progress. writeToParcel and
 * createFromParcel must keep the same field order: string, string, long, int, long, serializable.
 */
package com.caldetec.chat.download

import android.os.Parcel
import android.os.Parcelable

class DownloadInfo(
    downloadUrl: String,
    savePath: String = "",
    startTime: Long = 0,
    percent: Int = -1,
    size: Long = 0,
    exception: Throwable? = null
) : Parcelable {

    var downloadUrl: String
    var savePath : String = ""
    var startTime: Long = 0
    var percent: Int = -1 // 初始化
    var size: Long = 0
    var exception: Throwable? = null

    init {
        this.downloadUrl = downloadUrl
        this.savePath = savePath
        this.startTime = startTime
        this.percent = percent
        this.size = size
        this.exception = exception
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Comparing exact classes rather than using `is` means a subclass instance never equals a
        // DownloadInfo, and a null obj gives a null javaClass and so false.
        if (DownloadInfo::class.java != obj?.javaClass) {
            return false
        }
        val other = obj as DownloadInfo
        if (savePath != other.savePath) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Hashes only savePath to stay consistent with equals; changing savePath on an instance
        // already held in a HashSet or as a HashMap key leaves it in the wrong bucket.
        return savePath.hashCode()
    }

    /** The error that ended the download; null while it runs and after it succeeded. */
    fun error(): Throwable? = exception

    /** Progress in percent, 100 once the file is complete; -1 before anything arrived. */
    fun progress(): Int = percent

    override fun toString(): String {
        return "DownloadInfo(downloadUrl=$downloadUrl, savePath=$savePath, startTime=$startTime, percent=$percent, size=$size, exception=$exception)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(downloadUrl)
        parcel.writeString(savePath)
        parcel.writeLong(startTime)
        parcel.writeInt(percent)
        parcel.writeLong(size)
        // The exception is written with Java serialization, so it comes back as a copy, not the
        // same Throwable instance.
        parcel.writeSerializable(exception)
    }

    class DownloadInfoCreator : Parcelable.Creator<DownloadInfo> {
        override fun createFromParcel(parcel: Parcel): DownloadInfo {
            // The `!!` on both strings throws if the parcel held null there; writeToParcel writes
            // both from non-null properties.
            return DownloadInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readSerializable() as Throwable?
            )
        }

        override fun newArray(size: Int): Array<DownloadInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadInfo> = DownloadInfoCreator()
    }
}
