package payload

class Group(
    val name: String,
    val items: List<Any>
) {
    // Built once from the name and items when the group is created.
    val envelope: Envelope = EnvelopeFactory.create(name, items)
}
