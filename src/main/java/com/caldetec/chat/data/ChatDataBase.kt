/*
 * Defines the Room database holding chat conversations, chat messages and feedback messages at
 * schema version 8, and hands out one shared instance. The database is built on first use inside
 * getInstance() under a lock, and the same object is returned afterwards. Each Migration object
 * upgrades one version to the next with raw SQL, and Room runs them in a chain, so a version 3
 * file goes through 3→4 up to 7→8 in order.
 */
package com.caldetec.chat.data

import ZensaRio.ChatDao
import ZensaRio.FeedbackDao
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.Room
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bribeza.base.app.BaseApplication
import YearsKelvinProvisioning.ChatConversation
import YearsKelvinProvisioning.ChatMessageInfo
import YearsKelvinProvisioning.FeedbackMessageEntity

/**
 * Raising the version requires a matching Migration below; exportSchema = false means no schema
 * JSON is written at build time.
 */
@Database(
    entities = [ChatConversation::class,ChatMessageInfo::class,FeedbackMessageEntity::class],
    version = 8,
    exportSchema = false
)
@TypeConverters(value=[ChatJsonConverter::class])
public abstract class ChatDataBase:RoomDatabase() {
    public abstract fun chatDao():ChatDao

    public abstract fun feedbackDao():FeedbackDao

    public companion object{
        @Volatile
        private var instance:ChatDataBase? = null

        fun getInstance():ChatDataBase{
            // Double-checked: the outer check skips the lock once the database exists, and the
            // inner one stops two threads that both saw null from building it twice.
            return instance?: synchronized(this){
                // If a stored version has no migration path to 8, fallbackToDestructiveMigration
                // makes Room drop and recreate every table, and their rows are lost.
                instance?:Room.databaseBuilder(
                    BaseApplication.appContext,
                    ChatDataBase::class.java,
                    "chat_database"
                ).addMigrations(MIGRATION_1_2,MIGRATION_2_3,MIGRATION_3_4,MIGRATION_4_5,MIGRATION_5_6,MIGRATION_6_7,
                    MIGRATION_7_8)
                    .fallbackToDestructiveMigration()
                    .build()
                    .also{instance=it}
            }
        }

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given,
                // so existing conversations get an empty group.
                database.execSQL("ALTER TABLE `t_chat_conversation` ADD COLUMN `conversation_group` TEXT NOT NULL DEFAULT ''")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_t_chat_message_info_conversation_id` ON `t_chat_message_info` (`conversation_id`)")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Conversations created before version 3 are backfilled with 'GPT-3.5' as their
                // model.
                database.execSQL("ALTER TABLE `t_chat_conversation` ADD COLUMN `gpt_model` TEXT NOT NULL DEFAULT 'GPT-3.5'")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The message table loses its t_ prefix; its rows and its index go with it.
                database.execSQL("ALTER TABLE `t_chat_message_info` RENAME TO `chat_message_info`")
                // The renamed table keeps its index under the old name, so that index is dropped
                // and recreated under the name built from the new table name.
                database.execSQL("DROP INDEX IF EXISTS `index_t_chat_message_info_conversation_id`")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_message_info_conversation_id` ON `chat_message_info` (`conversation_id`)")
            }
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `chat_message_info` ADD COLUMN `photo_create_time` INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `chat_message_info` ADD COLUMN `message_id` VARCHAR(40) NOT NULL DEFAULT ''")
            }
        }

        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Creates the feedback table and its conversation_id index; IF NOT EXISTS lets
                // both statements succeed even when they are already there.
                database.execSQL("CREATE TABLE IF NOT EXISTS `feedback_messages` (`id` INTEGER PRIMARY KEY NOT NULL,`conversation_id` TEXT NOT NULL DEFAULT '',`message` TEXT NOT NULL DEFAULT '',`state` TEXT NOT NULL DEFAULT '',`from` TEXT NOT NULL DEFAULT '',`type` INTEGER NOT NULL DEFAULT 0,`extra` TEXT NOT NULL DEFAULT '',`create_time` INTEGER NOT NULL DEFAULT 0)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_feedback_messages_conversation_id` ON `feedback_messages` (`conversation_id`)")
            }
        }

        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // These are the same statements as 6→7; on a database that already has
                // feedback_messages both leave it unchanged, otherwise they create it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `feedback_messages` (`id` INTEGER PRIMARY KEY NOT NULL,`conversation_id` TEXT NOT NULL DEFAULT '',`message` TEXT NOT NULL DEFAULT '',`state` TEXT NOT NULL DEFAULT '',`from` TEXT NOT NULL DEFAULT '',`type` INTEGER NOT NULL DEFAULT 0,`extra` TEXT NOT NULL DEFAULT '',`create_time` INTEGER NOT NULL DEFAULT 0)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_feedback_messages_conversation_id` ON `feedback_messages` (`conversation_id`)")
            }
        }
    }
}
