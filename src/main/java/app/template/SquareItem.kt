package app.template

/**
 * 广场列表条目：作品或模板
 */
sealed class SquareItem
