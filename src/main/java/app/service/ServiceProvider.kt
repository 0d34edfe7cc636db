package app.service

/** What the request agent gets its services from (the interface was missing from the tree). */
interface ServiceProvider
