package tv.athena.auth.api

interface ICreditLoginCallback : IBaseCallback
