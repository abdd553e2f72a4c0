package app.db.steps

import app.db.room.EventCallback

/**
 * Migration step that runs no statements of its own.
 */
class NoOpMigration : EventCallback
