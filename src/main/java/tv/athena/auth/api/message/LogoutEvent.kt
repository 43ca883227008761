package tv.athena.auth.api.message

import tv.athena.core.sly.SlyMessage

class LogoutEvent : SlyMessage
